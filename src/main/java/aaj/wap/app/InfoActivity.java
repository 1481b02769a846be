/*
 * Screen for editing the user profile. It fills four text fields from Aaj's static profile values,
 * which InitProfile loaded at startup or an earlier save set. Save copies the edited text back
 * into those statics, writes them to the database through SQLInfo and then shows a toast. The Save
 * and Cancel buttons and the matching menu items all call the same Save or finish.
 */
package aaj.wap.app;

import aaj.wap.app.data.SQLInfo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InfoActivity extends Activity {

    Button btnSave;
    Button btnExit;
    EditText txtName;
    EditText txtCell;
    EditText txtEml;
    EditText txtCity;
    Context base;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Kept as the activity context so that Save can hand it to SQLInfo from inside the click
        // listeners.
        base = this;
        txtName = findViewById(R.id.txtName);
        txtCell = findViewById(R.id.txtCellNo);
        txtEml = findViewById(R.id.txtEmail);
        txtCity = findViewById(R.id.txtCity);

        txtName.setText(Aaj.MyName);
        txtCell.setText(Aaj.MyNo);
        txtEml.setText(Aaj.MyEmail);
        txtCity.setText(Aaj.MyCity);



        btnSave = findViewById(R.id.cmdSave);
        btnExit = findViewById(R.id.cmdCancel);


        btnSave.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                Save();
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener(){
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    /**
     * The statics are updated before the database write, so other screens see the new values at
     * once. The toast text comes from resources and so follows the locale set by Aaj.setLang.
     */
    public void Save() {
        //Save Global Variables and database as well
        SQLInfo si = new SQLInfo(base);
        //Prepare Data
        Aaj.MyName = txtName.getText().toString();
        Aaj.MyNo = txtCell.getText().toString();
        Aaj.MyEmail = txtEml.getText().toString();
        Aaj.MyCity = txtCity.getText().toString();

        si.Save(Aaj.MyName,Aaj.MyNo,Aaj.MyEmail,Aaj.MyCity);
        Aaj.Msg(getBaseContext().getResources().getText(R.string.prof_save));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_info, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.mnu_save:
                Save();
                break;
            case R.id.mnu_cancel:
                finish();
                break;
        }
        // Returns true for every item, handled or not.
        return true;
    }

}

/*
 * Screen for picking an image or video, previewing it and passing it with a description to
 * UploadService. Share intents from other apps (ACTION_SEND or ACTION_SEND_MULTIPLE) go to the
 * service as soon as the screen opens. DAT keeps the picked Uri between onActivityResult and
 * UploadContent, and isImage, set before the picker opens, selects the preview and the progress
 * message. doPost starts the service and shows a dialog the user cannot cancel. The inner
 * receiver, registered in onCreate and unregistered in onDestroy, waits for an ACTION_RESULT
 * broadcast and calls handleResult, which closes the dialog and reports success or failure.
 */
package aaj.wap.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class UploadActivity extends Activity {


	Button btnSImage;
	Button btnSVideo;
	/**
	 * Null until a picker returns a Uri; UploadContent refuses to post while it is null.
	 */
	Uri DAT =null;
	Button btnUpload,btnExit;
	TextView txtStatus;
	ImageView imgv;
	View vdo;
    ProgressDialog dialog;
    Boolean isImage = true;
	/**
	 * Request code passed to the picker and matched in onActivityResult.
	 */
	public static final int REQUEST_GET = 1337;

	PostResponseReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
		IntentFilter filter = new IntentFilter();
		filter.addAction(PostResponseReceiver.ACTION_PROGRESS);
		filter.addAction(PostResponseReceiver.ACTION_RESULT);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		receiver = new PostResponseReceiver();
		// Registered before any doPost call, so a result broadcast cannot arrive while nothing is
		// listening.
		registerReceiver(receiver, filter);
		Intent intent = getIntent();
		String action = intent.getAction();
		txtStatus = findViewById(R.id.lblStatus);
		// Share intents are posted before the buttons are wired; doPost looks up the status label
		// itself.
		if (Intent.ACTION_SEND.equals(action) //
				|| Intent.ACTION_SEND_MULTIPLE.equals(action)) {
			doPost(intent);
		}
		btnSImage = findViewById(R.id.cmdSelImage);
		btnSVideo = findViewById(R.id.cmdSelVideo);
		btnUpload = findViewById(R.id.cmdUpload);
		btnExit = findViewById(R.id.cmdBack);

        vdo = findViewById(R.id.vdoDesc);

		imgv = findViewById(R.id.imgV);
		btnExit.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				finish();
			}
		});
		btnSImage.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				//Open Image
				isImage = true;
                getContent("image/*");

			}

		});
		btnSVideo.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				//Open Video
				isImage = false;
                getContent("video/*");
			}
		});
		btnUpload.setOnClickListener(new View.OnClickListener(){
			public void onClick(View arg0) {
				UploadContent();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps the dialog window from outliving the activity if it is destroyed
		// mid-upload.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	//Select image or video
	public void getContent(String type) {
        // The chosen item arrives in onActivityResult with REQUEST_GET.
        startActivityForResult( //
                new Intent(Intent.ACTION_GET_CONTENT).setType(type), //
                REQUEST_GET);
	}

	public void doPost(Intent intent) {
		TextView txtStatus = findViewById(R.id.lblStatus);
		txtStatus.setText(null);
		// Copies the incoming intent, including EXTRA_STREAM and any "desc" extra, and redirects
		// it to UploadService.
		startService(new Intent(intent).setClass(this, UploadService.class));
		dialog = new ProgressDialog(this);
		dialog.setTitle(getBaseContext().getResources().getText(R.string.app_name));
        CharSequence upV = getBaseContext().getResources().getText(R.string.uploading_video);
        CharSequence text = getBaseContext().getResources().getText(R.string.uploading_pic);
        dialog.setMessage(!isImage?upV:text);
		dialog.setIndeterminate(true);
		// Not cancelable, so only handleResult or onDestroy removes it.
		dialog.setCancelable(false);
		dialog.show();
	}

	public void UploadContent() {
        if (DAT != null) {
            Intent i = new Intent(android.content.Intent.ACTION_SEND)
                    .putExtra(Intent.EXTRA_STREAM, DAT);
            EditText ed = findViewById(R.id.txtDesc);
            // The description gets a leading space: "Rain" becomes " Rain", and an empty field
            // sends " ".
            String desc = " " + ed.getText();
            i.putExtra("desc", desc);
            doPost(i);
        }else{
            txtStatus.setText(getBaseContext().getResources().getText(R.string.must_select));
        }
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_GET:
				if (resultCode == RESULT_OK) {

					DAT = data.getData();
                    if (DAT!=null) {
                        try {
                            if (isImage) {
                                // Decoding errors are caught below and only logged, so the preview
                                // and status stay unchanged.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), DAT);
                                imgv.setImageBitmap(bitmap);
								imgv.setVisibility(View.VISIBLE);
								vdo.setVisibility(View.GONE);
                            }
                            else
                            {
                                // Videos get no thumbnail; the image is hidden and the Uri text is
                                // shown instead.
                                imgv.setVisibility(View.GONE);
                                vdo.setVisibility(View.VISIBLE);
                                TextView t = findViewById(R.id.txtVName);
                                t.setText(DAT.toString());
                            }

                            txtStatus.setText(getBaseContext().getResources().getText(R.string.cont_selected));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
				}
				break;
			default:
				break;
		}
	}

	public void handleResult(boolean result, String text) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
        // The status message depends only on the result flag.
        if (result)
            txtStatus.setText(getBaseContext().getResources().getText(R.string.up_success));
        else
            txtStatus.setText(getBaseContext().getResources().getText(R.string.up_fail));
	}

	/**
	 * An inner rather than static class, so onReceive can call handleResult on the enclosing
	 * activity.
	 */
	public class PostResponseReceiver extends BroadcastReceiver {
		public static final String ACTION_RESULT = "aaj.wap.app.intent.action.RESULT";
		public static final String ACTION_PROGRESS = "aaj.wap.app.intent.action.PROGRESS";
		public static final String EXTRA_RESULT = "aaj.wap.app.intent.extra.RESULT";
		public static final String EXTRA_TEXT = "aaj.wap.app.intent.extra.TEXT";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only ACTION_RESULT is acted on; a PROGRESS broadcast passes through without effect.
			if (ACTION_RESULT.equals(action)) {
				handleResult(intent
								.getBooleanExtra(EXTRA_RESULT, false),
						intent.getStringExtra(EXTRA_TEXT));
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_upload, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.mnuUpload:
				UploadContent();
				break;
			case R.id.mnuExit:
				this.finish();
				break;
            case R.id.mnuSelectImg:
                //Open Image
                isImage = true;
                getContent("image/*");
                break;
            case R.id.mnuSelectVdo:
                //Open Video
                isImage = false;
                getContent("video/*");
                break;

		}
		// Returns true for every item, handled or not.
		return true;
	}
}

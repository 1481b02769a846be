/*
 * Creates the info table with an integer primary key _id and name, phone, city and email columns.
 * On any version change it drops the table and creates it again, which discards the stored row.
 */
package aaj.wap.app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class dbHelper extends SQLiteOpenHelper {

	public dbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void finalize() {
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String q = "";

		// 1.
		q = "create table info(_id integer primary key not null,fname varchar(100),tel varchar(50),city varchar(100),email varchar(100));";
		db.execSQL(q);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ArrayList<String> q = new ArrayList<String>();

		// 1.
		q.add("DROP TABLE IF EXISTS info");
		q.add("create table info(_id integer primary key not null,fname varchar(100),tel varchar(50),city varchar(100),email varchar(100));");

		// The drop runs before the create, so the create never fails on an existing table.
		for (int i = 0; i < q.size(); i++)
			db.execSQL(q.get(i));
	}

}

/*
 * Keeps one row of user contact details in the "info" table. Save writes all fields with _id 1,
 * inserting when the table is empty and otherwise updating row 1. Get returns the first row of the
 * table.
 */
package aaj.wap.app.data;

import aaj.wap.app.Row;

import android.content.Context;

public class SQLInfo extends Sql {

	public static final String COL_ID = "_id";
	public static final String COL_NAM = "fname";
	public static final String COL_TEL = "tel";
	public static final String COL_EML = "email";
	public static final String COL_CTY = "city";

	public final int CI_ID = 0;
	public final int CI_NAM = 1;
	public final int CI_TEL = 2;
	public final int CI_EML = 3;
	public final int CI_CTY = 4;

	public SQLInfo(Context c) {
		super(c);

		TableName = "info";

		TAG = this.toString();
	}

	public Row Get() {
		String Query = "SELECT  * FROM " + TableName;
		return Cur2E(Query);
	}

	public void Save(String Name, String tel, String eml, String city) {
		String[] F = { COL_ID, COL_NAM, COL_TEL, COL_EML, COL_CTY };
		// The id is built as the string "1" because Insert and Update cast every value to String.
		String[] V = { 1 + "", Name, tel, eml, city };

		if (Count() == 0) {
			Insert(F, V);
		} else {
			Update("1", F, V);
		}
	}
}

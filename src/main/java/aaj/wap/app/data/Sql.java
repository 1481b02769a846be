package aaj.wap.app.data;

import aaj.wap.app.Aaj;
import aaj.wap.app.Row;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Sql {

	public static final int MYDATABASE_VERSION = 1;
	public static final String MYDATABASE_NAME = "wap_aaj.db";

	public String TAG = "Sql";
	
	public String TableName = "";
	public String COL_ID = "_id";

	protected SQLiteDatabase DB;

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Constructor Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	public Sql(Context c) {
		TAG = this.toString();
		DB = Aaj.getDB();
	}

	public void Init() {
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Basic Functions Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	public String getNow() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
		return df.format(new Date());
	}

	public long getLongNow() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmm");
		return Long.parseLong(df.format(new Date()));

	}

	/**
	 * Get all in the database ordered by given field
	 * 
	 * @param OrderByFieldName
	 *            Field that you want to order by
	 * @param Asending
	 *            Order type
	 * @return All data in Arraylist format
	 */
	public ArrayList<Row> getAll(String OrderByFieldName, boolean Asending) {
		String Query = "SELECT  * FROM " + TableName + " ORDER BY " + OrderByFieldName;
		if (Asending == false)
			Query += " DESC";
		return Cur2List(Query);
	}

	/**
	 * Get only a single entry
	 * 
	 * @param id
	 *            The id of desired entity
	 * @return The singular result
	 */
	public Row Get(Object id) {
		String selectQuery = "SELECT  * FROM " + TableName + " WHERE " + COL_ID + "="
				+ DatabaseUtils.sqlEscapeString(String.valueOf(id)) + ";";
		return Cur2E(selectQuery);
	}

	/**
	 * Insert data to the database
	 * 
	 * @param Fields
	 *            Field names
	 * @param Values
	 *            Field values
	 * @return The entry id. Returns -1 if fails
	 */
	public long Insert(String[] Fields, Object[] Values) {

		openToWrite();
		ContentValues values = new ContentValues();
		for (int i = 0; i < Fields.length; i++)
			values.put(Fields[i], (String) Values[i]);

		long ret = 0;
		try {
			ret = DB.insert(TableName, null, values);
		} catch (SQLiteException e) {
		}
		close();

		return ret;

	}

	/**
	 * Update data to the database
	 * 
	 * @param id
	 *            The entry id
	 * @param Fields
	 *            Field names
	 * @param Values
	 *            Field values
	 */
	public void Update(String id, String[] Fields, Object[] Values) {
		openToWrite();
		ContentValues values = new ContentValues();
		for (int i = 0; i < Fields.length; i++)
			values.put(Fields[i], (String) Values[i]);
		String whereClause = COL_ID + "=?";
		String[] whereArgs = new String[] { id };
		try {
			DB.update(TableName, values, whereClause, whereArgs);
		} catch (SQLiteException e) {
			err(e);
		}

		close();
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Other Functions Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Opens the database for reading.
	 */
	public Sql openToRead() {
		try {
			if (DB.isOpen() == false) {
				DB = Aaj.getReadableDB();
			}
		} catch (Exception e) {
			err(e);
		}
		return this;
	}

	/**
	 * Opens the database for writing.
	 */
	public Sql openToWrite() {
		try {
			if (DB.isOpen()) {
				if (DB.isReadOnly() == true) {
					DB.close();
					DB = Aaj.getDB();
				}
			} else
				DB = Aaj.getDB();
		} catch (Exception e) {
			err(e);
		}
		return this;
	}

	/**
	 * Does nothing; the database is left open
	 */
	public void close() {
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Verifying Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	protected int MAX() {
		String countQuery = "SELECT " + COL_ID + " FROM " + TableName + " ORDER BY " + COL_ID + " DESC LIMIT 1";
		int gc = 0;
		try {
			Cursor cursor = DB.rawQuery(countQuery, null);
			if (cursor.moveToFirst())
				gc = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
		} finally {
			close();
		}
		return gc;
	}

	protected int MAX(String COLUMN) {
		String countQuery = "SELECT " + COLUMN + " FROM " + TableName + " ORDER BY " + COLUMN + " DESC LIMIT 1";
		int gc = 0;
		try {
			Cursor cursor = DB.rawQuery(countQuery, null);
			if (cursor.moveToFirst())
				gc = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
		} finally {
			close();
		}
		return gc;
	}

	/**
	 * Count the entries of current table
	 * 
	 * @return Entry count
	 */
	public int Count() {
		String countQuery = "SELECT  * FROM " + TableName;
		int gc = 0;

		try {
			Cursor cursor = DB.rawQuery(countQuery, null);
			gc = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
		} finally {
			close();
		}

		return gc;
	}

	/**
	 * Count the entries of current table by given condition
	 * 
	 * @param WhereCluase
	 *            The condition
	 * @return Entry count
	 */

	public int Count(String WhereCluase) {
		String countQuery = "SELECT  * FROM " + TableName + " WHERE " + WhereCluase + ";";
		int gc = 0;
		try {
			Cursor cursor = DB.rawQuery(countQuery, null);
			gc = cursor.getCount();
			cursor.close();
		} catch (Exception e) {
		} finally {
			close();
		}
		return gc;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Executing Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Returns Result Set using raw SQL query
	 * 
	 * @param query
	 * @return The cursor, or null if the query fails
	 */
	public Cursor Query(String query) {
		Cursor c = null;
		try {
			openToRead();
			c = DB.rawQuery(query, null);
		} catch (SQLiteException e) {
		}
		return c;
	}

	/**
	 * Execute raw SQL query
	 */
	public void Execute(String query) {
		try {
			openToWrite();
			DB.execSQL(query);
		} catch (SQLiteException e) {
		} finally {
			close();
		}
	}

	/**
	 * Execute raw SQL queries
	 */
	public void Execute(ArrayList<String> Queries) {
		try {
			openToWrite();
			DB.beginTransaction();
			for (int i = 0; i < Queries.size(); i++) {
				try {
					DB.execSQL(Queries.get(i));
				} catch (Exception ei) {
				}
			}
			DB.setTransactionSuccessful();
		} catch (SQLiteException e) {
		} finally {
			DB.endTransaction();
			close();
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// Conversion Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Convert data in cursor to Entity format
	 * 
	 * @param c
	 * @return The converted Entity
	 */
	public Row Cur2E(Cursor c) {
		Row x = new Row();
		for (int i = 0; i < c.getColumnCount(); i++)
			x.set(c.getColumnName(i), c.getString(i));
		return x;
	}

	/**
	 * Convert data from query to Entity format
	 * 
	 * @param query
	 * @return The converted Entity
	 */
	public Row Cur2E(String query) {
		Cursor c = Query(query);
		Row x = new Row();
		try {
			if (c.moveToFirst()) {
				for (int i = 0; i < c.getColumnCount(); i++)
					x.set(c.getColumnName(i), c.getString(i));
			}
		} catch (Exception e) {
			err(e);
		} finally {
			if (c != null)
				c.close();
			close();
		}
		return x;
	}

	/**
	 * Convert data in cursor to Array-List format
	 * 
	 * @param c
	 * @return The converted Array-List
	 */
	public ArrayList<Row> Cur2List(Cursor c) {
		ArrayList<Row> x = new ArrayList<Row>();
		try {
			if (c.moveToFirst()) {
				x.add(Cur2E(c));

				while (c.moveToNext()) {
					x.add(Cur2E(c));
				}
			}
		} catch (Exception e) {
			err(e);
		} finally {
			if (c != null)
				c.close();
			close();
		}
		return x;
	}

	/**
	 * Convert data from query to Array-List format
	 * 
	 * @param query
	 * @return The converted Array-List
	 * 
	 */
	public ArrayList<Row> Cur2List(String query) {
		Cursor c = Query(query);
		ArrayList<Row> x = new ArrayList<Row>();
		try {
			if (c.moveToFirst()) {
				x.add(Cur2E(c));

				while (c.moveToNext()) {
					x.add(Cur2E(c));
				}
			}
		} catch (Exception e) {
			err(e);
		} finally {
			if (c != null)
				c.close();
			close();
		}
		return x;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// E Section
	// ///////////////////////////////////////////////////////////////////////////////////////

	public void err(Exception e) {
		Log.e(TAG, "Err: " + e.getMessage());
	}

	public void err(String e) {
		Log.e(TAG, "Log: " + e);
	}
}

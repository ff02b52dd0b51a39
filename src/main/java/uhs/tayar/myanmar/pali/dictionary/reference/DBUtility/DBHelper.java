/*
 * Copies the bundled SQLite database from the app assets into the app's database directory when no
 * usable copy is there, then opens that copy read-write and runs dictionary queries that return
 * PaliDictionary or String arrays. The calls must come in order: construct (which sets the shared
 * DB_PATH), then createDataBase, then openDataBase, and only then the query methods, because
 * myDataBase stays null until openDataBase runs. The helper's own onCreate and onUpgrade do
 * nothing, so the schema always comes from the asset file.
 */
package uhs.tayar.myanmar.pali.dictionary.reference.DBUtility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import uhs.tayar.myanmar.pali.dictionary.reference.DTO.PaliDictionary;

@SuppressLint("DefaultLocale")
public class DBHelper extends SQLiteOpenHelper {

	private final Context myContext;

	public DBHelper(Context context) {
		super(context, MySQLiteHelper.DB_NAME, null, 1);
		myContext = context;
		// DB_PATH is a shared static that checkDataBase, copyDataBase and openDataBase all read,
		// so it is set here from the device's real database directory before any of them run.
		MySQLiteHelper.DB_PATH = context.getDatabasePath(MySQLiteHelper.DB_NAME).getParent() + "/";
	}

	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			// Opening and closing the helper's database makes the file, and its directory, exist
			// before copyDataBase writes over it.
			this.getReadableDatabase();
			close();
			try {
				copyDataBase();
			} catch (IOException e) {
				// The copy failure becomes an unchecked Error, so callers never see it as the
				// declared IOException.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Returns true only when the copied file exists, has the asset's exact length and opens
	 * read-write; any exception along the way gives false.
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		boolean result = false;
		try {
			File fCopied = new File(MySQLiteHelper.DB_PATH + MySQLiteHelper.DB_NAME);
			if (fCopied.exists()) {
				// a copy whose size differs from the bundled asset is discarded
				AssetFileDescriptor assetFd = myContext.getAssets().openFd(MySQLiteHelper.DB_NAME);
				long assetLength = assetFd.getLength();
				assetFd.close();
				if (fCopied.length() == assetLength) {
					try {
						String myPath = MySQLiteHelper.DB_PATH + MySQLiteHelper.DB_NAME;
						checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
					} catch (SQLiteException e) {
					}
					if (checkDB != null) {
						checkDB.close();
					}
					result = checkDB != null;
				} else {
					// Removing the stale copy leaves no file, so createDataBase copies the asset
					// afresh.
					fCopied.delete();
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Streams the asset in 1 MiB chunks (1024 * 1024 = 1,048,576 bytes) and overwrites any file
	 * already at the target path. Both streams are closed on failure too.
	 */
	private void copyDataBase() throws IOException {
		InputStream myInput = myContext.getAssets().open(MySQLiteHelper.DB_NAME);
		String outFileName = MySQLiteHelper.DB_PATH + MySQLiteHelper.DB_NAME;
		OutputStream myOutput = null;
		try {
			myOutput = new FileOutputStream(outFileName);

			byte[] buffer = new byte[1024 * 1024];
			int length;

			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}

			myOutput.flush();
		} finally {
			if (myOutput != null)
				myOutput.close();
			myInput.close();
		}
	}

	/**
	 * Must run after createDataBase; it sets myDataBase, which every query method uses.
	 */
	public void openDataBase() throws SQLException {
		String myPath = MySQLiteHelper.DB_PATH + MySQLiteHelper.DB_NAME;
		myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * filterString is a WHERE clause whose ? marks are filled from filterArgs; null for both
	 * returns every row. Rows are sorted by the Pali column, cursor indexes 0 to 3 follow
	 * allColumns, and no match gives an empty array.
	 */
	public PaliDictionary[] getAllValues(String filterString, String[] filterArgs) {
		PaliDictionary obj = null;
		ArrayList<PaliDictionary> list = new ArrayList<PaliDictionary>();
		Cursor cursor = myDataBase.query(MySQLiteHelper.TABLE_NAME, MySQLiteHelper.allColumns, filterString, filterArgs, null, null, MySQLiteHelper.COL_PALI);
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			obj = new PaliDictionary();
			obj.strPali = cursor.getString(0);
			obj.strMyanmar = cursor.getString(1);
			obj.strPaliMM = cursor.getString(2);
			obj.strSymbol = cursor.getString(3);
			list.add(obj);
			cursor.moveToNext();
		}
		cursor.close();

		PaliDictionary[] result = new PaliDictionary[list.size()];
		result = list.toArray(result);

		return result;
	}

	@SuppressLint("DefaultLocale")
	public PaliDictionary[] getDictionaryValues(String filterColumn, String filterValue, int noOfMaxRow) {
		PaliDictionary obj = null;
		ArrayList<PaliDictionary> list = new ArrayList<PaliDictionary>();
		String strQuery = String.format("SELECT  %s,%s,%s,%s FROM %s WHERE %s LIKE ? ORDER BY %s LIMIT %d", MySQLiteHelper.COL_PALI, MySQLiteHelper.COL_MYANMAR,
				MySQLiteHelper.COL_PALI_MM, MySQLiteHelper.COL_SYM, MySQLiteHelper.TABLE_NAME, filterColumn, MySQLiteHelper.COL_PALI, noOfMaxRow);
		Log.d("Query", strQuery);
		Cursor cursor = myDataBase.rawQuery(strQuery, new String[] { filterValue });
		cursor.moveToFirst();

		if (cursor.getCount() <= noOfMaxRow) {
			while (!cursor.isAfterLast()) {
				obj = new PaliDictionary();
				obj.strPali = cursor.getString(0);
				obj.strMyanmar = cursor.getString(1);
				obj.strPaliMM = cursor.getString(2);
				obj.strSymbol = cursor.getString(3);
				list.add(obj);
				cursor.moveToNext();
			}
			cursor.close();

			PaliDictionary[] result = new PaliDictionary[list.size()];
			result = list.toArray(result);

			return result;
		} else {
			cursor.close();
			return null;
		}
	}

	@SuppressLint("DefaultLocale")
	public String[] getPaliValues() {
		ArrayList<String> list = new ArrayList<String>();
		Cursor cursor = myDataBase.query(MySQLiteHelper.TABLE_NAME, new String[] { MySQLiteHelper.COL_PALI }, null, null, null, null, MySQLiteHelper.COL_PALI);
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			list.add(cursor.getString(0));
			cursor.moveToNext();
		}
		cursor.close();

		String[] result = new String[list.size()];
		result = list.toArray(result);

		return result;
	}

	/**
	 * Null until openDataBase, and shared by the query methods and close.
	 */
	private SQLiteDatabase myDataBase;
}

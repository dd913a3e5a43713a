package ect.zalsadex.esecure.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the file manager: table esecure_files records the path of every encrypted file.
 */
public final class DbHelper extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	/**
	 * FileContentProvider passes the char; its value is never read.
	 */
	public DbHelper(Context context, String name, char c) {
		// The caller picks the file name; with a null name SQLiteOpenHelper opens an in-memory
		// database.
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// SQLite does not enforce the 500 length, so longer paths are stored whole.
		db.execSQL("CREATE TABLE esecure_files(_id INTEGER PRIMARY KEY AUTOINCREMENT, file_path VARCHAR(500))");
	}

	/**
	 * Empty, so a version bump keeps the old schema.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

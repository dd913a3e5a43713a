/*
 * Gives static access to the lockprograme.db database. getDatabase opens one shared readable
 * connection on first use and fills the row-count cache, which getCachedCount then reports.
 * removeLock does not use that shared connection: it opens its own helper, deletes the rows for
 * one uname and closes it again. Both methods that read or write the cache are synchronized on the
 * class.
 */
package programme.secure.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 访问 lockprograme.db 数据库。
 */
public final class LockDatabase {
	
	/**
	 * 数据库名称
	 */
	public static String DB_NAME = "lockprograme.db";
	
	/**
	 * Cached number of rows in the table.
	 */
	private static volatile long cachedCount;

	/**
	 * SQLite database helper.
	 */
	private static LockDbHelper helper = null;

	/**
	 * SQLite database.
	 */
	private static SQLiteDatabase database = null;
	
	/**
	 *表名
	 */
	public static String TABLE_NAME = "userlockprograme";
    
	/**
	 * 根据统一标识删除锁定的信息。
	 * @param context
	 * @param uname
	 */
	public static synchronized void removeLock(Context context,
			String uname) {

		/**
		 * SQLite database and database helper.
		 */
		SQLiteDatabase db=null;

		LockDbHelper dbHelper = null;
		try{
			dbHelper = new LockDbHelper(context, DB_NAME, (byte) 0);

			db = dbHelper.getWritableDatabase();
			// Deletes every row whose uname matches; the value is bound as an argument, so quotes
			// in it need no escaping. Any exception is caught and dropped.
			db.delete("userlockprograme", "uname = ?", //$NON-NLS-1$
					new String[] { uname });
		}catch(Exception ex){
		}finally{
			
			if (dbHelper != null) {
				dbHelper.close();
			}
			if (db != null) {
				db.close();
			}
		}
	}
	
	/**
	 * 刷新表中的行数
	 * @param context
	 * @return
	 */
	private static synchronized long refreshCount(Context context) {

		final SQLiteDatabase db = LockDatabase.getDatabase(context);
		// COUNT(*) gives a single row with one column, which is read at index 0.
		final Cursor cursor = db.query(TABLE_NAME,
				new String[]{"COUNT(*)"}, null, null, null, null, null);
		if (null == cursor) {
			cachedCount = 0;
		}

		try {
			if (cursor.moveToNext()) {
				cachedCount = cursor.getLong(0);
			}
		} finally {
			cursor.close();
		}
		// If the cursor has no row, the cache keeps its earlier value.
		return cachedCount;
	}

	/**
	 * 返回缓存计数。
	 * @return
	 */
	public static synchronized long getCachedCount() {
		// Reports the count from the last refresh; it stays 0 until getDatabase has opened the
		// database once.
		return cachedCount;
	}
	
	/**
	 * 返回数据库。
	 * @return
	 */
	public static SQLiteDatabase getDatabase(Context context) {
		// Only the first call opens the connection and counts rows; later calls reuse the
		// connection and do not refresh the count.
		if (null == database) {
			helper = new LockDbHelper(context, DB_NAME, (byte) 0);
			database = helper.getReadableDatabase();
			refreshCount(context);
		}
		return database;
	}

}

/*
 * Opens a version-1 SQLite database under the given name and, when the file is first created,
 * creates the userlockprograme table. The table has an autoincrement id and text columns for the
 * details of a locked program. The public constructor passes through a char overload to the
 * private two-argument one, so its third argument has no effect.
 */
package programme.secure.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLite DB功能类
 */
public final class LockDbHelper extends SQLiteOpenHelper {

	/**
	 * DB锁定
	 */
	private static final Object LOCK = new Object();
	
	/**
	 * 建表是否完成
	 */
	public static boolean ready = true;

	public static boolean verbose = false;

	/**
	 * 数据库名字
	 */
	public static final String[] DB_NAMES = new String[]{"ect-secure-info",
			"ect-secure-contact"};

	/**
	 * 表名
	 */
	public static final String[] TABLE_NAMES = new String[] {
			"ect_firends", "ect_message", "ect_msg", 
			"RecentUser.db", "ect_calllog",
			"ScheduleMessage.db", "lockprograme.db",
			"ect_usual_contact", "ect_black_list"};

	/**
	 * 数据库名
	 */
	private String dbName;

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 构造函数
	 * @param context
	 * @param dbName
	 */
	private LockDbHelper(final Context context, final String dbName) {
		// Version 1 with no cursor factory; a higher version number would make SQLiteOpenHelper
		// call onUpgrade on existing databases.
		super(context, dbName, null, 1);
		this.dbName = dbName;
		this.context = context;
	}

	/**
	 * 构造函数
	 */
	public LockDbHelper(Context context, String dbName, byte ignored) {
		this(context, dbName, '\0');
	}

	private LockDbHelper(Context context, String dbName, char ignored) {
		this(context, dbName);
	}

	/**
	 * 创建锁定程序表
	 * @param database
	 */
	@Override
	public final void onCreate(SQLiteDatabase database) {
		// ready is false only while the create statement runs and becomes true when it returns; if
		// execSQL throws, it stays false.
		ready = false;
		// IF NOT EXISTS makes the statement do nothing when onUpgrade runs it on a database that
		// already has the table.
		database.execSQL("create table if not exists userlockprograme(_id integer primary key autoincrement,uname text,icon_resource text,apkname text,aname text,data1 text,data2 text,data3 text,data4 text,data5 text)");
		ready = true;
	}

	/**
	 * 数据操作 当升级
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {
		database.execSQL("DROP TABLE IF EXISTS notes");
		// An existing userlockprograme table and its rows stay in place, because the create
		// statement skips a table that already exists.
		onCreate(database);
	}
}

/*
 * Creates and migrates a local SQLite schema at version 3 through Android's SQLiteOpenHelper
 * lifecycle. The framework calls onCreate when the database file is new and onUpgrade when the
 * stored version is below VERSION. Each callback runs its DDL inside one transaction, so a
 * statement that throws rolls back everything that callback did. The constructors chain
 * byte→plain, and only the char overload is public. Exceptions in both callbacks are printed and
 * logged rather than rethrown.
 */
package ect.emessager.main.user.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ect.emessager.serve.utils.LogHelper;

/**
 * 用户数据库
 */
public final class UserDbHelper extends SQLiteOpenHelper
{

	// 数据库版本号
	private static final int VERSION = 3;
	private Context context;

	private UserDbHelper(Context context, String name)
	{
		// Passes a null cursor factory, so default cursors are used; VERSION decides whether
		// opening the database triggers onCreate, onUpgrade or neither.
		super(context, name, null, VERSION);
	}

	/**
	 * The byte parameter is never read; it only gives this private overload a distinct signature
	 * in the constructor chain.
	 */
	private UserDbHelper(Context context, String name, byte b)
	{
		this(context, name);
	}

	/**
	 * The char parameter is never read; its type alone selects this public overload, which is also
	 * the only constructor that stores the context.
	 */
	public UserDbHelper(Context context, String name, char s)
	{
		this(context, name, (byte) 0);
		this.context = context;
	}

	// ======================数据库创建======================
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		LogHelper.logInfo("db", "start create ect_u tables....");
		// One transaction covers every CREATE below, so the schema is built completely or not at
		// all.
		db.beginTransaction();

		try
		{
			// 用户账户
			db.execSQL("CREATE TABLE ua(ua1 VARCHAR( 200 ) "
					+ "  NOT NULL,ua2 VARCHAR( 200 ),ua3 INTEGER,ua4 VARCHAR( 200 ),ua5 VARCHAR( 300 ),"
					+ "ua6 VARCHAR( 200 ),ua7 VARCHAR( 300 ))");

			// 用户令牌
			db.execSQL("CREATE TABLE ut(ua1 VARCHAR( 200 ) "
					+ "  NOT NULL,ut2 VARCHAR( 200 ),ut3 VARCHAR( 200 ),ut4 INTEGER,ut5 VARCHAR( 200 ),ut6 VARCHAR( 300 ))");

			// 用户密码
			db.execSQL("CREATE TABLE um(um1 VARCHAR( 200 ) "
					+ "  NOT NULL,um2 VARCHAR( 200 ),um3 INTEGER,um4 VARCHAR( 200 ),um5 VARCHAR( 300 ))");

			// 用户设备SIM变更记录
			db.execSQL("CREATE TABLE us(um1 VARCHAR( 200 ) "
					+ "  NOT NULL,us2 VARCHAR( 300 ),us3 VARCHAR( 300 ),us4 VARCHAR( 200 ),us5 INTEGER,us6 VARCHAR( 200 ),us7 VARCHAR( 300 ))");

			// 用户设备资料
			db.execSQL("CREATE TABLE ud(um1 VARCHAR( 200 ) "
					+ "  NOT NULL,ud2 VARCHAR( 300 ),ud3 VARCHAR( 300 ),ud4 VARCHAR( 500 ),ud5 INTEGER,ud6 VARCHAR( 200 ),"
					+ "ud7 VARCHAR( 200 ),ud8 VARCHAR( 200 ),um9 VARCHAR( 300 ))");

			// user vip
			db.execSQL("CREATE TABLE uv(uv1 INTEGER "
					+ " NOT NULL UNIQUE DEFAULT (0),uv2 VARCHAR( 200 ),uv3 VARCHAR( 200 ),uv4 VARCHAR( 200 ),uv5 VARCHAR( 200 ),"
					+ "uv6 INTEGER,uv7 VARCHAR( 100 ),uv8 VARCHAR( 200 ),uv9 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "uv10 VARCHAR( 200 ),uv11 VARCHAR( 200 ),uv12 VARCHAR( 300 ))");

			// principal tree file cluster
			db.execSQL("CREATE TABLE ptfc(ptfc1 INTEGER "
					+ " NOT NULL,ptfc2 INTEGER PRIMARY KEY,ptfc3 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfc4 INTEGER NOT NULL DEFAULT ( 0 ),ptfc5 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfc6 VARCHAR( 200 ),ptfc7 VARCHAR( 200 ))");

			// principal tree file section
			db.execSQL("CREATE TABLE ptfs(ptfs1 INTEGER, ptfs2 INTEGER, "
					+ "ptfs3 INTEGER NOT NULL DEFAULT ( 0 ), "
					+ "ptfs4 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfs5 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfs6 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfs7 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "ptfs8 VARCHAR( 200 ), "
					+ "ptfs9 VARCHAR( 200 ), "
					+ "ptfs10 VARCHAR( 200 ), "
					+ "ptfs11 VARCHAR( 200 ), "
					+ "ptfs12 VARCHAR( 200 ), " + "PRIMARY KEY (ptfs1, ptfs2))");

			// principal service
			db.execSQL("CREATE TABLE pps(pps1 INTEGER,pps2 INTEGER,pps3 INTEGER NOT NULL DEFAULT ( 0 ),"
					+ "pps4 INTEGER NOT NULL DEFAULT ( 0 ),pps5 VARCHAR( 200 ) DEFAULT ( '' ),"
					+ "pps6 VARCHAR( 200 ) DEFAULT ( '' ),pps7 VARCHAR( 200 ),pps8 VARCHAR( 200 ),"
					+ "pps9 VARCHAR( 200 ),PRIMARY KEY ( pps1, pps2 ) )");

			// principal router
			db.execSQL("CREATE TABLE ppr(ppr1 INTEGER,ppr2 INTEGER,ppr3 VARCHAR( 100 ) NOT NULL DEFAULT ( 0 ),"
					+ "ppr4 INTEGER NOT NULL DEFAULT ( 0 ),ppr5  VARCHAR( 100 ) NOT NULL DEFAULT ( 0 ),"
					+ "ppr6  VARCHAR( 100 ) NOT NULL DEFAULT ( 0 ),ppr7  VARCHAR( 100 ),"
					+ "ppr8 VARCHAR( 200 ),ppr9 VARCHAR( 200 ),ppr10 VARCHAR( 300 ),"
					+ "PRIMARY KEY ( ppr1, ppr2 ) )");

			// ucr1 is UNIQUE, so inserting a second row with an existing ucr1 fails with a
			// constraint error; _id autoincrements. This definition matches the one onUpgrade
			// builds, so new and upgraded databases get the same ucro table.
			db.execSQL("CREATE TABLE ucro(_id  INTEGER  PRIMARY KEY AUTOINCREMENT, "
					+ "ucr1 VARCHAR( 300 ) NOT NULL UNIQUE, "
					+ "ucr2 VARCHAR( 300 ),  " + "ucr3 VARCHAR( 3000 ),  "
					+ "ucr4 VARCHAR( 3000 ),  " + "ucr5 VARCHAR( 300 ),  "
					+ "ucr6 VARCHAR( 500 ), " + "ucr7 VARCHAR( 300 ), "
					+ "ucr8 VARCHAR( 300 ), " + "ucr9 VARCHAR( 500 ),"
					+ "ucr10 VARCHAR( 2000 )," + "ucr11 VARCHAR( 3000 ))");

			// upgrade principal router
			db.execSQL("CREATE TABLE upr(upr1 INTEGER PRIMARY KEY,upr2 VARCHAR( 300 ),upr3  VARCHAR( 3000 ),upr4  VARCHAR( 3000 ),"
					+ "upr5  VARCHAR( 300 ),upr6 VARCHAR( 500 ),upr7 VARCHAR( 2000 ),"
					+ "ucr8 VARCHAR( 3000 ))");

			// vcode is the primary key, so there is at most one row per vcode; this definition
			// matches the one created in the 2→3 and 1→3 upgrade steps.
			db.execSQL("CREATE TABLE supdate(vcode INTEGER PRIMARY KEY, vname VARCHAR( 200 ), "
					+ "url VARCHAR( 200 ),isdown  INTEGER NOT NULL DEFAULT ( 0 ), path VARCHAR( 200 ),"
					+ "last_down_time  DATETIME, last_notice_time DATETIME, vdesc_cn VARCHAR( 3000 ), "
					+ "vdesc_en VARCHAR( 3000 ), crate_time  DATETIME, update_time DATETIME, " 
					+ "upr6 VARCHAR( 500 ),upr7 VARCHAR( 2000 ),"
					+ "ucr8 VARCHAR( 3000 ))");

			// Reached only if every execSQL above succeeded; without this call, endTransaction
			// rolls back all the tables created here.
			db.setTransactionSuccessful();

		} catch (Exception ex)
		{
			// The exception is printed and logged but not rethrown, so onCreate returns normally
			// to the framework even though its transaction will roll back.
			ex.printStackTrace();
			LogHelper.logError("db", "create ect_u tables error...");

		} finally
		{
			// Runs on both paths, committing after setTransactionSuccessful or rolling back after
			// an exception.
			db.endTransaction();
		}
	}

	// ======================数据库升级======================

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		try
		{
			LogHelper.logInfo("db", "ect_u oldVersion:" + String.valueOf(oldVersion)
					+ "ect_u newVersion:" + String.valueOf(newVersion));
			// Nothing to migrate when the stored version is already at or above the target.
			if (oldVersion >= newVersion)
			{
				return;
			}
			// All migration statements for this call share one transaction.
			db.beginTransaction();

			// Each branch matches an exact (old, new) pair rather than chaining steps. For
			// example, 1→3 skips this branch and the 2→3 branch and runs only the third, which
			// drops ucr and creates ucro and supdate. 2→3 only creates supdate.
			if (oldVersion == 1 && newVersion == 2)
			{
				// 删除表然后创建新表
				db.execSQL("drop table  ucr");
				// The same ucro definition as in onCreate.
				db.execSQL("CREATE TABLE ucro(_id  INTEGER  PRIMARY KEY AUTOINCREMENT, "
						+ "ucr1 VARCHAR( 300 ) NOT NULL UNIQUE, "
						+ "ucr2 VARCHAR( 300 ),  "
						+ "ucr3 VARCHAR( 3000 ),  "
						+ "ucr4 VARCHAR( 3000 ),  "
						+ "ucr5 VARCHAR( 300 ),  "
						+ "ucr6 VARCHAR( 500 ), "
						+ "ucr7 VARCHAR( 300 ), "
						+ "ucr8 VARCHAR( 300 ), "
						+ "ucr9 VARCHAR( 500 )," + "ucr10 VARCHAR( 2000 )," + "ucr11 VARCHAR( 3000 ))");
			}
			// 版本2升级到版本3
			if (oldVersion == 2 && newVersion == 3)
			{
				// 升级表
				db.execSQL("CREATE TABLE supdate(vcode INTEGER PRIMARY KEY, vname VARCHAR( 200 ), "
						+ "url VARCHAR( 200 ),isdown  INTEGER NOT NULL DEFAULT ( 0 ), path VARCHAR( 200 ),"
						+ "last_down_time  DATETIME, last_notice_time DATETIME, vdesc_cn VARCHAR( 3000 ), "
						+ "vdesc_en VARCHAR( 3000 ), crate_time  DATETIME, update_time DATETIME, " 
						+ "upr6 VARCHAR( 500 ),upr7 VARCHAR( 2000 ),"
						+ "ucr8 VARCHAR( 3000 ))");
			}

			// 版本1 直接升级到3 包括上面两个版本
			if (oldVersion == 1 && newVersion == 3)
			{
				// 删除表然后创建新表
				db.execSQL("drop table  ucr");
				// Repeats the 1→2 step so that a direct 1→3 upgrade ends with the same tables as a
				// fresh install.
				db.execSQL("CREATE TABLE ucro(_id  INTEGER  PRIMARY KEY AUTOINCREMENT, "
						+ "ucr1 VARCHAR( 300 ) NOT NULL UNIQUE, "
						+ "ucr2 VARCHAR( 300 ),  "
						+ "ucr3 VARCHAR( 3000 ),  "
						+ "ucr4 VARCHAR( 3000 ),  "
						+ "ucr5 VARCHAR( 300 ),  "
						+ "ucr6 VARCHAR( 500 ), "
						+ "ucr7 VARCHAR( 300 ), "
						+ "ucr8 VARCHAR( 300 ), "
						+ "ucr9 VARCHAR( 500 )," + "ucr10 VARCHAR( 2000 )," + "ucr11 VARCHAR( 3000 ))");

				// 升级表
				db.execSQL("CREATE TABLE supdate(vcode INTEGER PRIMARY KEY, vname VARCHAR( 200 ), "
						+ "url VARCHAR( 200 ),isdown  INTEGER NOT NULL DEFAULT ( 0 ), path VARCHAR( 200 ),"
						+ "last_down_time  DATETIME, last_notice_time DATETIME, vdesc_cn VARCHAR( 3000 ), "
						+ "vdesc_en VARCHAR( 3000 ), crate_time  DATETIME, update_time DATETIME, " 
						+ "upr6 VARCHAR( 500 ),upr7 VARCHAR( 2000 ),"
						+ "ucr8 VARCHAR( 3000 ))");
			}

			// Commits only if every statement in the matching branch succeeded.
			db.setTransactionSuccessful();
			LogHelper.logInfo("db", "ect_u db update sql execute complete");
		} catch (SQLException ex)
		{
			// Both catch blocks print the stack trace and swallow the error; the transaction is
			// not marked successful, so the finally block rolls it back.
			ex.printStackTrace();
		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			// Closes the transaction on every path through the try block.
			db.endTransaction();
		}
	}

}

/*
 * Stores store catalogue data (service switches, VIP packages and prices) and consumption orders
 * in a local SQLite database, and reads them back as cursors or objects. A helper created on first
 * use backs static readable and writable handles, and every static method fetches these handles
 * again on each use. Once the writable handle is opened, the readable one points at the same
 * database. Save methods bulk-insert whole lists, while update methods upsert row by row inside
 * one transaction by querying a key pair and then updating or inserting. Query methods pick
 * columns or filter values by whether the current language is "en_US", and the ContentProvider
 * overrides do no database work of their own.
 */
package ect.emessager.main.user.db;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.main.store.bean.PriceInfo;
import ect.emessager.main.store.bean.VipDateInfo;
import ect.emessager.main.store.bean.VipServiceInfo;
import ect.emessager.main.store.StorePrefs;
import ect.emessager.serve.utils.MyLocal;
import ect.emessager.serve.utils.LogHelper;

import java.util.LinkedList;

public class USQLiteOption extends ContentProvider {
	/**
	 * Shared by every static call and every provider instance; it is created once by getDbHelper
	 * and closed in finalize.
	 */
	private static UserDbHelper dbHelper = null;
	/**
	 * Opened by the first read request; getWritableDb later overwrites it with the writable
	 * handle, so both fields then refer to one database object.
	 */
	public static SQLiteDatabase readableDb = null;
	public static SQLiteDatabase writableDb = null;
	/**
	 * Assigned in onCreate; query dereferences it, so query depends on onCreate having run first.
	 */
	private ContentResolver contentResolver;

	/**
	 * Returns the cached handle when one exists, so after getWritableDb has run this returns the
	 * writable database. Unlike getDbHelper it is not synchronized.
	 */
	public static SQLiteDatabase getReadableDb(Context context) {
		if (readableDb == null) {
			dbHelper = getDbHelper(context);
			readableDb = dbHelper.getReadableDatabase();
		}
		return readableDb;
	}

	public static SQLiteDatabase getWritableDb(Context context) {
		if (writableDb == null) {
			dbHelper = getDbHelper(context);
			writableDb = dbHelper.getWritableDatabase();
			// Pointing reads at the writable handle means the existence checks in the update
			// methods run on the same object that holds their open transaction.
			readableDb = writableDb;
		}
		return writableDb;
	}

	/**
	 * Synchronized so that callers racing on the first call create a single helper; each caller
	 * still assigns the result back to dbHelper.
	 */
	private static synchronized UserDbHelper getDbHelper(Context context) {
		if (dbHelper == null) {
			dbHelper = new UserDbHelper(context, "ect_u", (char) 0);
		}
		return dbHelper;
	}

	/**
	 * Inserts one ptfs row per item outside an explicit transaction. An empty list returns before
	 * the database is touched. If an exception occurs partway through, the rows inserted before it
	 * remain, and the error is only logged.
	 */
	public static void saveProductsAbout(Context context, LinkedList<VipServiceInfo> mProductsAbout) {
		if (mProductsAbout.size() == 0)
			return;
		try {
			DatabaseUtils.InsertHelper inserter = null;
			if (getWritableDb(context) != null) {
				inserter = new DatabaseUtils.InsertHelper(getWritableDb(context), "ptfs");
				// Column indexes are looked up once before the loop and reused for every row bound
				// inside it.
				final int vipTypeColumn = inserter.getColumnIndex("ptfs1");
				final int vipServeIdColumn = inserter.getColumnIndex("ptfs2");
				final int isEnableColumn = inserter.getColumnIndex("ptfs3");
				final int limitCountColumn = inserter.getColumnIndex("ptfs4");
				final int disposeTypeColumn = inserter.getColumnIndex("ptfs5");
				final int isShowColumn = inserter.getColumnIndex("ptfs6");
				final int showOrderColumn = inserter.getColumnIndex("ptfs7");
				for (VipServiceInfo info : mProductsAbout) {
					// Resets the bindings for each item, so fields bound for the previous item do
					// not carry over into this row.
					inserter.prepareForInsert();
					inserter.bind(vipTypeColumn, info.vipType);
					inserter.bind(vipServeIdColumn, info.vipServeId);
					inserter.bind(isEnableColumn, info.isEnable);
					inserter.bind(limitCountColumn, info.limitCount);
					inserter.bind(disposeTypeColumn, info.disposeType);
					inserter.bind(isShowColumn, info.isShow);
					inserter.bind(showOrderColumn, info.showOrder);
					inserter.execute();
				}
			} else {
				LogHelper.logWarn("db", "saveProductsAbout mSqliteWritable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.logError("vip", "saveProductsAbout error");
		}
	}

	/**
	 * Upserts on the pair (ptfs1, ptfs2). For an item with vipType 2 and vipServeId 5, the query
	 * looks for ptfs2='5' AND ptfs1='2'. If a match exists, ptfs3 to ptfs7 are updated; otherwise
	 * all seven columns are inserted. Every item shares one transaction, so an exception skips
	 * setTransactionSuccessful and the finally block rolls back the whole batch.
	 */
	public static void updateProductsAbout(Context context, LinkedList<VipServiceInfo> mProductsAbout) {
		if (mProductsAbout.size() == 0)
			return;
		Cursor c = null;
		try {
			if (getWritableDb(context) != null) {
				ContentValues values = new ContentValues();
				getWritableDb(context).beginTransaction();
				for (VipServiceInfo info : mProductsAbout) {
					values.clear();
					String[] columns = { "ptfs1", "ptfs2" };
					// The argument order matches the placeholders: the service id goes to ptfs2
					// first, then the type goes to ptfs1.
					String[] args = { String.valueOf(info.vipServeId), String.valueOf(info.vipType) };
					c = getReadableDb(context).query("ptfs", columns, "ptfs2=? AND ptfs1=?", args, null, null, null);
					if (c.getCount() > 0) {
						values.put("ptfs3", info.isEnable);
						values.put("ptfs4", info.limitCount);
						values.put("ptfs5", info.disposeType);
						values.put("ptfs6", info.isShow);
						values.put("ptfs7", info.showOrder);
						// The key columns are left out of the update because they are what the row
						// was matched on.
						getWritableDb(context).update("ptfs", values, "ptfs2=? AND ptfs1=?", args);
					} else {
						values.put("ptfs1", info.vipType);
						values.put("ptfs2", info.vipServeId);
						values.put("ptfs3", info.isEnable);
						values.put("ptfs4", info.limitCount);
						values.put("ptfs5", info.disposeType);
						values.put("ptfs6", info.isShow);
						values.put("ptfs7", info.showOrder);
						getWritableDb(context).insert("ptfs", null, values);
					}
				}
				getWritableDb(context).setTransactionSuccessful();
			} else {
				LogHelper.logWarn("db", "updateProductsAbout mSqliteWritable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; otherwise it
			// discards every change made in the loop.
			if (getWritableDb(context).inTransaction()) {
				getWritableDb(context).endTransaction();
			}
			if (c != null) {
				c.close();
			}
		}
	}

	/**
	 * Returns early when either list is empty, so neither table is written unless both lists have
	 * entries. Prices go into ppr first, then packages into pps.
	 */
	public static void addProductPacksPrice(Context context, String time, LinkedList<VipDateInfo> mProductVip, LinkedList<PriceInfo> mProductPacksPrice) {
		if (mProductVip.size() <= 0 || mProductPacksPrice.size() <= 0) {
			return;
		}
		try {
			if (getWritableDb(context) != null) {
				// 价格信息插入
				DatabaseUtils.InsertHelper priceInserter = new DatabaseUtils.InsertHelper(getWritableDb(context), "ppr");
				final int vipTypeColumn = priceInserter.getColumnIndex("ppr1");
				final int vipDateIdColumn = priceInserter.getColumnIndex("ppr2");
				final int vipDateColumn = priceInserter.getColumnIndex("ppr3");
				final int priceIdColumn = priceInserter.getColumnIndex("ppr4");
				final int rmbColumn = priceInserter.getColumnIndex("ppr5");
				final int emoneyColumn = priceInserter.getColumnIndex("ppr6");
				final int dollarColumn = priceInserter.getColumnIndex("ppr7");

				for (PriceInfo info : mProductPacksPrice) {
					priceInserter.prepareForInsert();
					priceInserter.bind(vipTypeColumn, info.vipType);
					priceInserter.bind(vipDateIdColumn, info.vipDateId);
					priceInserter.bind(vipDateColumn, info.vipDate);
					priceInserter.bind(priceIdColumn, info.priceId);
					priceInserter.bind(rmbColumn, info.rmb);
					priceInserter.bind(emoneyColumn, info.emoney);
					priceInserter.bind(dollarColumn, info.dollar);
					priceInserter.execute();
				}

				DatabaseUtils.InsertHelper vipInserter = new DatabaseUtils.InsertHelper(getWritableDb(context), "pps");
				final int vipType = vipInserter.getColumnIndex("pps1");
				final int vipDateId = vipInserter.getColumnIndex("pps2");
				final int isShow = vipInserter.getColumnIndex("pps3");
				final int showOrder = vipInserter.getColumnIndex("pps4");
				final int desc = vipInserter.getColumnIndex("pps5");
				final int ext1 = vipInserter.getColumnIndex("pps6");
				for (VipDateInfo info : mProductVip) {
					vipInserter.prepareForInsert();
					vipInserter.bind(vipType, info.vipType);
					vipInserter.bind(vipDateId, info.vipDateId);
					vipInserter.bind(isShow, info.isShow);
					vipInserter.bind(showOrder, info.showOrder);
					vipInserter.bind(desc, info.desc);
					vipInserter.bind(ext1, info.ext1);
					vipInserter.execute();
				}
				// The time pref and the cleared flag are written only after both insert loops
				// finish. An exception skips them and leaves the earlier rows in place.
				StorePrefs.saveStringPref(context, "KQPP_1521", time);
				StorePrefs.putFalseFlag(context, "KIFQP_1531");
			} else {
				LogHelper.logWarn("db", "addProductPacksPrice mSqliteWritable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.logError("vip", "addProductPacksPrice error");
		}
	}

	/**
	 * Has no early return: each list is processed only when it is non-empty. Both tables are
	 * upserted inside one transaction, so a failure in either loop rolls back both.
	 */
	public static void updateProductPacksPrice(Context context, LinkedList<VipDateInfo> mProductVip, LinkedList<PriceInfo> mProductPacksPrice) {
		Cursor price = null;
		Cursor vip = null;
		try {
			if (getWritableDb(context) != null) {
				ContentValues values = new ContentValues();
				getWritableDb(context).beginTransaction();
				if (mProductPacksPrice.size() > 0) {
					for (PriceInfo info : mProductPacksPrice) {
						values.clear();
						String[] columns_price = { "ppr1", "ppr2" };
						String[] args_price = { String.valueOf(info.vipType), String.valueOf(info.vipDateId) };
						// Here the key pair is ppr1 then ppr2, in the same order as args_price. An
						// existing row gets ppr3 to ppr7 updated; a new pair gets all seven
						// columns inserted.
						price = getReadableDb(context).query("ppr", columns_price, "ppr1=? AND ppr2=?", args_price, null, null, null);
						if (price.getCount() > 0) {
							values.put("ppr3", info.vipDate);
							values.put("ppr4", info.priceId);
							values.put("ppr5", info.rmb);
							values.put("ppr6", info.emoney);
							values.put("ppr7", info.dollar);
							getWritableDb(context).update("ppr", values, "ppr1=? AND ppr2=?", args_price);
						} else {
							values.put("ppr1", info.vipType);
							values.put("ppr2", info.vipDateId);
							values.put("ppr3", info.vipDate);
							values.put("ppr4", info.priceId);
							values.put("ppr5", info.rmb);
							values.put("ppr6", info.emoney);
							values.put("ppr7", info.dollar);
							getWritableDb(context).insert("ppr", null, values);
						}
					}
					if (price != null) {
						price.close();
					}
					if (values.size() > 0) {
						values.clear();
					}
				} else {
					price = null;
				}
				if (mProductVip.size() > 0) {
					for (VipDateInfo info : mProductVip) {
						values.clear();
						String[] columns_show = { "pps1", "pps2" };
						String[] args_show = { String.valueOf(info.vipType), String.valueOf(info.vipDateId) };
						// Same upsert pattern for pps, keyed on (pps1, pps2). A match updates pps3
						// to pps6, which the add method filled from isShow, showOrder, desc and
						// ext1.
						vip = getReadableDb(context).query("pps", columns_show, "pps1=? AND pps2=?", args_show, null, null, null);
						if (vip.getCount() > 0) {
							values.put("pps3", info.isShow);
							values.put("pps4", info.showOrder);
							values.put("pps5", info.desc);
							values.put("pps6", info.ext1);
							getWritableDb(context).update("pps", values, "pps1=? AND pps2=?", args_show);
						} else {
							values.put("pps1", info.vipType);
							values.put("pps2", info.vipDateId);
							values.put("pps3", info.isShow);
							values.put("pps4", info.showOrder);
							values.put("pps5", info.desc);
							values.put("pps6", info.ext1);
							getWritableDb(context).insert("pps", null, values);
						}
					}
					if (vip != null) {
						vip.close();
					}
					if (values.size() > 0) {
						values.clear();
					}
				} else {
					vip = null;
				}
				// Reached only after both loops succeed; this is what lets the finally block
				// commit.
				getWritableDb(context).setTransactionSuccessful();
			} else {
				LogHelper.logWarn("db", "updateProductsAbout mSqliteWritable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (getWritableDb(context).inTransaction()) {
				getWritableDb(context).endTransaction();
			}
			if (price != null) {
				price.close();
			}
			if (vip != null) {
				vip.close();
			}
		}
	}

	/**
	 * Joins pps and ppr on type and date id and drops rows where either key is 0. Under en_US it
	 * takes text from pps6 and requires a nonzero ppr7; otherwise it takes pps5 and requires a
	 * nonzero ppr5. Results are sorted by pps4 descending. It returns null if the database is
	 * unavailable or the query throws; otherwise the caller owns the cursor.
	 */
	public static Cursor queryProductFunctionShow(Context context) {
		Cursor cur = null;
		try {
			if (getReadableDb(context) != null) {
				// Despite the variable name, pps5 and pps6 are the columns that
				// addProductPacksPrice fills from desc and ext1.
				String disposeTypeStr = "pps5";
				if (MyLocal.getLanguage().equals("en_US")) {
					disposeTypeStr = "pps6";
				}
				String columns = "pps.pps1,pps.pps2,pps.pps3,pps.pps4,pps." + disposeTypeStr + ",ppr.ppr3,ppr.ppr5,ppr.ppr6,ppr.ppr7";
				String sql;
				if (MyLocal.getLanguage().equals("en_US")) {
					sql = "select " + columns
							+ "  from  pps,ppr  where  pps.pps1=ppr.ppr1  and  pps.pps2=ppr.ppr2  and  pps.pps1!=0  and  pps.pps2!=0  and  ppr.ppr7!=0  ORDER  BY  pps.pps4  DESC; ";
				} else {
					sql = "select " + columns
							+ "  from  pps,ppr  where  pps.pps1=ppr.ppr1  and  pps.pps2=ppr.ppr2  and  pps.pps1!=0  and  pps.pps2!=0  and  ppr.ppr5!=0  ORDER  BY  pps.pps4  DESC; ";
				}
				LogHelper.logInfo("vip", "queryProductPack:" + sql);
				cur = getReadableDb(context).rawQuery(sql, null);
			} else {
				LogHelper.logWarn("db", "queryAboutProductFunctionShow getmSqliteReadable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cur;
	}

	/**
	 * Bulk-inserts orders into ucro and returns the row id from the last execute. For example,
	 * three orders stored as rowids 10, 11 and 12 return 12. The result stays -1 for an empty list
	 * or an unavailable database, and an exception returns whatever was last assigned.
	 */
	public static long addConsumeRecord(Context context, String dfTime, LinkedList<ConsumeOrder> mConsumeOrders) {
		long uID = -1;
		if (mConsumeOrders.size() == 0) {
			return uID;
		}
		try {
			if (getWritableDb(context) != null) {
				DatabaseUtils.InsertHelper UCRecordInserter = new DatabaseUtils.InsertHelper(getWritableDb(context), "ucro");
				final int ucr1 = UCRecordInserter.getColumnIndex("ucr1");
				final int ucr6 = UCRecordInserter.getColumnIndex("ucr6");
				final int ucr5 = UCRecordInserter.getColumnIndex("ucr5");
				final int ucr3 = UCRecordInserter.getColumnIndex("ucr3");
				final int ucr4 = UCRecordInserter.getColumnIndex("ucr4");
				final int ucr2 = UCRecordInserter.getColumnIndex("ucr2");
				final int ucr7 = UCRecordInserter.getColumnIndex("ucr7");
				final int ucr8 = UCRecordInserter.getColumnIndex("ucr8");
				for (ConsumeOrder order : mConsumeOrders) {
					UCRecordInserter.prepareForInsert();
					UCRecordInserter.bind(ucr1, order.id);
					UCRecordInserter.bind(ucr6, order.time);
					UCRecordInserter.bind(ucr5, order.amount);
					UCRecordInserter.bind(ucr3, order.item);
					UCRecordInserter.bind(ucr4, order.body);
					UCRecordInserter.bind(ucr2, order.state);
					UCRecordInserter.bind(ucr7, order.payPartner);
					UCRecordInserter.bind(ucr8, order.payChannelID);
					uID = UCRecordInserter.execute();
				}
				// dfTime is stored only after every order has been inserted, so a failure leaves
				// the previous value.
				StorePrefs.saveStringPref(context, "KQCRL_1524", dfTime);
				return uID;
			}
			LogHelper.logWarn("db", "addConsumeRecord getmSqliteWritable(context) is null");
			return uID;
		} catch (Exception e) {
			e.printStackTrace();
			LogHelper.logError("vip", "addConsumeRecord error");
			return uID;
		}
	}

	/**
	 * Upserts each order on ucr1 within one transaction. The returned number comes from the last
	 * order only, and its meaning varies: it is the affected-row count from update (for example 1)
	 * when the id existed, or the new rowid from insert when it did not.
	 */
	public static long updateConsumeRecord(Context context, LinkedList<ConsumeOrder> mConsumeOrders) {
		long uID = -1;
		if (mConsumeOrders.size() == 0)
			return uID;
		Cursor existing = null;
		try {
			if (getWritableDb(context) != null) {
				ContentValues values = new ContentValues();
				getWritableDb(context).beginTransaction();
				for (ConsumeOrder order : mConsumeOrders) {
					values.clear();
					String[] columns = { "ucr1" };
					String[] args = { order.id };
					existing = getReadableDb(context).query("ucro", columns, "ucr1=?", args, null, null,
							null);
					if (existing.getCount() > 0) {
						values.put("ucr6", order.time);
						values.put("ucr5", order.amount);
						values.put("ucr3", order.item);
						values.put("ucr4", order.body);
						values.put("ucr2", order.state);
						values.put("ucr7", order.payPartner);
						values.put("ucr8", order.payChannelID);
						uID = getWritableDb(context).update("ucro", values, "ucr1=?", args);
					} else {
						values.put("ucr1", order.id);
						values.put("ucr6", order.time);
						values.put("ucr5", order.amount);
						values.put("ucr3", order.item);
						values.put("ucr4", order.body);
						values.put("ucr2", order.state);
						values.put("ucr7", order.payPartner);
						values.put("ucr8", order.payChannelID);
						uID = getWritableDb(context).insert("ucro", null, values);
					}
				}
				getWritableDb(context).setTransactionSuccessful();
			} else {
				LogHelper.logWarn("db", "updateConsumeRecord getmSqliteWritable(context) is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (getWritableDb(context).inTransaction()) {
				getWritableDb(context).endTransaction();
			}
			if (existing != null) {
				existing.close();
			}
		}
		return uID;
	}

	/**
	 * Inserts a single order without checking for an existing ucr1. It returns the new rowid, or
	 * -1 for a null order, an unavailable database or an exception.
	 */
	public static long saveConsumeOrder(Context context, ConsumeOrder order) {
		long uID = -1;
		if (order == null) {
			return uID;
		}
		try {
			if (getWritableDb(context) != null) {
				ContentValues values = new ContentValues();
				values.put("ucr1", order.id);
				values.put("ucr6", order.time);
				values.put("ucr5", order.amount);
				values.put("ucr3", order.item);
				values.put("ucr4", order.body);
				values.put("ucr2", order.state);
				values.put("ucr7", order.payPartner);
				values.put("ucr8", order.payChannelID);
				uID = getWritableDb(context).insert("ucro", null, values);
			} else {
				LogHelper.logWarn("db", "updateConsumeRecord getmSqliteWritable(context) is null");
			}
			return uID;
		} catch (Exception e) {
			e.printStackTrace();
			return uID;
		}
	}

	/**
	 * Returns the order at offset index after sorting by ucr1 descending. Rows are filtered to
	 * ucr8 of 111 or 101, or to 112 under en_US. For example, index 2 builds "limit 2,1", which
	 * skips two rows and reads the third. It returns null when nothing matches or the read fails.
	 */
	public static ConsumeOrder queryOneConsumeOrder(Context context, int index) {
		ConsumeOrder order = null;
		Cursor c = null;
		try {
			if (getReadableDb(context) != null) {
				String langStr = "ucro.ucr8 = 111 or ucro.ucr8 = 101";
				if (MyLocal.getLanguage().equals("en_US")) {
					langStr = "ucro.ucr8 = 112";
				}
				StringBuilder builder = new StringBuilder();
				builder.append("select ");
				builder.append("_id");
				builder.append(", ");
				builder.append("ucr1");
				builder.append(", ");
				builder.append("ucr6");
				builder.append(", ");
				builder.append("ucr5");
				builder.append(", ");
				builder.append("ucr3");
				builder.append(", ");
				builder.append("ucr4");
				builder.append(", ");
				builder.append("ucr2");
				builder.append(", ");
				builder.append("ucr7");
				builder.append(", ");
				builder.append("ucr8");
				builder.append("  from  ");
				builder.append("ucro");
				builder.append("  where  ");
				builder.append(langStr);
				builder.append("  ORDER  BY  ");
				builder.append("ucro.ucr1");
				builder.append("  DESC  limit ");
				builder.append(index);
				builder.append(",1;");

				String sql = builder.toString();
				c = getReadableDb(context).rawQuery(sql, null);
				if (c.getCount() > 0) {
					// Because of the LIMIT offset,1 the cursor holds at most one row, so this loop
					// runs at most once.
					for (int i = 0; i < c.getCount(); i++) {
						c.moveToFirst();
						String ucro_id = c.getString(c.getColumnIndex("ucr1"));
						String ucr6 = c.getString(c.getColumnIndex("ucr6"));
						String ucr5 = c.getString(c.getColumnIndex("ucr5"));
						String ucr3 = c.getString(c.getColumnIndex("ucr3"));
						String ucr7 = c.getString(c.getColumnIndex("ucr7"));
						String ucr8 = c.getString(c.getColumnIndex("ucr8"));
						String ucr4 = c.getString(c.getColumnIndex("ucr4"));
						String ucr2 = c.getString(c.getColumnIndex("ucr2"));
						String ucr_null = "";
						// The arguments follow the constructor's order, not the select order: ucr7
						// and ucr8 come before ucr4 and ucr2, and the last three arguments are
						// empty strings.
						order = new ConsumeOrder(ucro_id, ucr6, ucr5, ucr3, ucr7, ucr8, ucr4, ucr2, ucr_null, ucr_null, ucr_null);
					}
				} else {
					LogHelper.logWarn("pay", "queryOneConsumeOrderRecord error");
				}
			} else {
				LogHelper.logWarn("db", "queryOneConsumeOrderRecord getmSqliteReadable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return order;
	}

	/**
	 * Uses the same ucr8 language filter as queryOneConsumeOrder, but bound through arguments, and
	 * sorts newest _id first. It returns null when the database is unavailable or the query
	 * throws; otherwise the caller closes the cursor.
	 */
	public static Cursor queryConsumeEmoneyRecord(Context context) {
		Cursor c = null;
		try {
			if (getReadableDb(context) != null) {
				String[] columns = { "_id", "ucr1", "ucr6", "ucr5",
						"ucr3", "ucr4", "ucr2", "ucr7",
						"ucr8" };

				String langStr = "ucr8=? or ucr8=?";
				String[] langStrs = new String[] { "111", "101" };
				if (MyLocal.getLanguage().equals("en_US")) {
					langStr = "ucr8=?";
					langStrs = new String[] { "112" };
				}
				String order = "_id desc";
				c = getReadableDb(context).query("ucro", columns, langStr, langStrs, null, null, order);
			} else {
				LogHelper.logWarn("db", "queryConsumeEmoneyRecord getmSqliteReadable is null");
			}
			return c;
		} catch (Exception e) {
			e.printStackTrace();
			return c;
		}
	}

	public static Cursor queryGetEmoneyRecord(Context context) {
		String[] columns = null;
		Cursor c = null;
		try {
			if (getReadableDb(context) != null) {
				// upr1 is aliased to _id because Android cursor adapters require a column with
				// that name. The query has no filter and no sort order.
				columns = new String[] { "upr1 AS _id", "upr1", "upr2", "upr3",
						"upr5" };
				c = getReadableDb(context).query("upr", columns, null, null, null, null, null);
			} else {
				LogHelper.logWarn("db", "queryGetEmoneyRecord getmSqliteReadable is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	/**
	 * Keeps the context's resolver for query. Returns false, which signals to the system that the
	 * provider did not load successfully.
	 */
	@Override
	public boolean onCreate() {
		contentResolver = getContext().getContentResolver();
		return false;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Ignores uri, selection, selectionArgs and sortOrder, and forwards only the projection to
		// the phone contacts data URI. The result therefore covers every phone row the resolver
		// returns, with the requested columns.
		return contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
	}

	@Override
	protected void finalize() throws Throwable {
		LogHelper.logDebug("db", "close() was never explicitly called on database '");
		LogHelper.logInfo("db", "close UDatabase ......");
		if (dbHelper != null) {
			dbHelper.close();
		}
		if (readableDb != null && readableDb.isOpen()) {
			readableDb.releaseReference();
			readableDb.close();
		}
		if (writableDb != null && writableDb.isOpen()) {
			writableDb.releaseReference();
			writableDb.close();
		}
		super.finalize();
	}

}

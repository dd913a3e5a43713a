/*
 * Keeps a user's VIP record in table "uv", keyed by the numeric username in uv1, and VIP function
 * settings in table "ptfc", with the VIP type in ptfc1 and the function id in ptfc2. VIP type,
 * date and state are AES-encrypted with AesHelper on write and decrypted in queryVipInfo; the
 * other fields are stored as given. saveUserVipInfo inserts the record and its functions, and
 * updateUserVipInfo upserts both, each inside one transaction. After marking the transaction
 * successful they ask VipCache to reload, and this runs before endTransaction in the finally
 * block.
 */
package ect.emessager.main.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import ect.emessager.main.user.model.VipInfo;
import ect.emessager.main.user.vip.VipCache;
import ect.emessager.main.user.vip.VipFunction;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.LogHelper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public final class UserVipDb {
	
    /**
     * Returns -1 when vipInfo is null, the function list is empty or there is no database.
     * Otherwise it returns the row id of the last function row inserted, not the uv row; with
     * three functions that is the third ptfc id. A username that isn't numeric makes
     * Integer.parseInt throw before any insert, so the transaction rolls back and -1 is returned.
     */
    public static long saveUserVipInfo(Context mContext,String username,VipInfo vipInfo,LinkedList<VipFunction> vipFuncList){
		long saveCount=-1;
		SQLiteDatabase mSqliteReadable=USQLiteOption.getWritableDb(mContext);
		if(vipInfo==null||vipFuncList.size()<=0){
			return saveCount;
		}
		int vipType=vipInfo.vipType;
		try {
			if(mSqliteReadable==null){
				LogHelper.logWarn("db", "saveUserIdentity mSqliteReadable is null");
				return -1;
			}
			mSqliteReadable.beginTransaction();
			ContentValues mContentValues=new ContentValues();
			// uv2, uv3 and uv7 hold ciphertext. uv9 must be a numeric string, and uv4 and uv5 are
			// stored as text.
			mContentValues.put("uv2",AesHelper.encrypt(String.valueOf(vipType)));
			mContentValues.put("uv3",AesHelper.encrypt(vipInfo.vipDate));
			mContentValues.put("uv7",AesHelper.encrypt(String.valueOf(vipInfo.vipState)));
			mContentValues.put("uv8",vipInfo.updateTime);
			mContentValues.put("uv9", Integer.parseInt(vipInfo.isValid));
			mContentValues.put("uv10", vipInfo.validTime);
			mContentValues.put("uv4", String.valueOf(vipInfo.level));
			mContentValues.put("uv5",String.valueOf(vipInfo.credit));
			mContentValues.put("uv6",vipInfo.emoney);
			mContentValues.put("uv1",Integer.parseInt(username));
			saveCount=mSqliteReadable.insert("uv", null,mContentValues);
			if(mContentValues.size()>0){
				mContentValues.clear();
			}
			// One prepared insert is reused for every function. Column indexes are looked up once,
			// and each loop pass binds a fresh row.
			DatabaseUtils.InsertHelper functionInserter = new DatabaseUtils.InsertHelper(mSqliteReadable,"ptfc");
			final int ptfc1Column = functionInserter.getColumnIndex("ptfc1");
			final int ptfc2Column = functionInserter.getColumnIndex("ptfc2");
			final int ptfc3Column = functionInserter.getColumnIndex("ptfc3");
			final int ptfc4Column = functionInserter.getColumnIndex("ptfc4");
			final int ptfc5Column = functionInserter.getColumnIndex("ptfc5");
			LogHelper.logInfo("vip", "addUserVipServe...vipType:"+vipType);
			for (VipFunction vipServe : vipFuncList) {
				functionInserter.prepareForInsert();
				functionInserter.bind(ptfc1Column,vipType);
				functionInserter.bind(ptfc2Column,  vipServe.vipServeId);
				functionInserter.bind(ptfc3Column,  vipServe.isEnable);
				functionInserter.bind(ptfc4Column,  vipServe.limitCount);
				functionInserter.bind(ptfc5Column,  vipServe.disposeType);
				saveCount= functionInserter.execute();
			}
			functionInserter.close();
			// Once the transaction is marked successful, an exception in the calls below is caught
			// and the finally block still commits.
			mSqliteReadable.setTransactionSuccessful();
			VipStatus.markUpgradeShown(mContext);
			VipCache.loadVipInfo(mContext);
			VipCache.loadVipFunctionMap(mContext);
			VipStatus.clearFirstGet(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mSqliteReadable!=null&&mSqliteReadable.inTransaction()){
				mSqliteReadable.endTransaction();
			}
		}
		return saveCount;
	}
	
	/**
	 * Upserts the uv row by username and then each function by id. The returned value comes from
	 * the last function write: a row count for an update, a row id for an insert. It returns -1
	 * for a missing database, a null vipInfo or an empty list.
	 */
	public static long updateUserVipInfo(Context mContext,String username,VipInfo vipInfo,LinkedList<VipFunction> vipFuncList){
		SQLiteDatabase mSqliteReadable=USQLiteOption.getWritableDb(mContext);
		if(mSqliteReadable==null){
			LogHelper.logWarn("db", "updateVipFunction getmSqliteReadable is null");
			return -1;
		}
		if(vipInfo==null||vipFuncList.size()==0){
			return -1;	
		}
		long saveCount=-1;
		ContentValues mContentValues=new ContentValues();
		Cursor cursor=null;
		Cursor cursorVip=null;
		try {
			int vipType=vipInfo.vipType;
			mSqliteReadable.beginTransaction();
			String col[]=new String[]{"uv1"};
			String value[]=new String[]{username};
			cursorVip=mSqliteReadable.query("uv",col,"uv1=?", value, null, null, null);
			mContentValues.put("uv2",AesHelper.encrypt(String.valueOf(vipType)));
			mContentValues.put("uv3",AesHelper.encrypt(vipInfo.vipDate));
			mContentValues.put("uv7",AesHelper.encrypt(String.valueOf(vipInfo.vipState)));
			mContentValues.put("uv8",vipInfo.updateTime);
			mContentValues.put("uv9", Integer.parseInt(vipInfo.isValid));
			mContentValues.put("uv10", vipInfo.validTime);
			mContentValues.put("uv4", String.valueOf(vipInfo.level));
			mContentValues.put("uv5",String.valueOf(vipInfo.credit));
			mContentValues.put("uv6",vipInfo.emoney);
			// uv1 is set only on insert, because on update it is the match key.
			if(cursorVip.getCount()>0)
			{
				saveCount=mSqliteReadable.update("uv", mContentValues, "uv1=?", value);
			}else{
				mContentValues.put("uv1",Integer.parseInt(username));
				saveCount=mSqliteReadable.insert("uv", null,mContentValues);
			}
			if(mContentValues.size()>0){
				mContentValues.clear();
			}
			if(cursorVip!=null)
				cursorVip.close();
			// Function rows are matched by ptfc2 alone, whatever their type. An existing row for
			// that id is therefore moved to the new type: function 5 stored under type 1 ends up
			// under type 2 after an update with type 2.
			for(VipFunction vipServe:vipFuncList)
			{
				// drop values left over from the previous function
				mContentValues.clear();
				String args[]=new String[]{String.valueOf(vipServe.vipServeId)};
				col=new String[]{"ptfc2"};
				cursor=mSqliteReadable.query("ptfc",col,"ptfc2=?", args, null, null, null);
				LogHelper.logInfo("vip", "updateUserIdentityServe...vipType:"+vipType);
				if(cursor.getCount()>0)
				{
					mContentValues.put("ptfc1",vipType );
					mContentValues.put("ptfc3", vipServe.isEnable);
					mContentValues.put("ptfc4", vipServe.limitCount);
					mContentValues.put("ptfc5", vipServe.disposeType);
					saveCount=mSqliteReadable.update("ptfc", mContentValues, "ptfc2=?", args);
					if(cursor!=null)
					    cursor.close();
				}else{
					mContentValues.put("ptfc1", vipType);
					mContentValues.put("ptfc2",vipServe.vipServeId);
					mContentValues.put("ptfc3", vipServe.isEnable);
					mContentValues.put("ptfc4", vipServe.limitCount);
					mContentValues.put("ptfc5", vipServe.disposeType);
					saveCount=mSqliteReadable.insert("ptfc", null,mContentValues);
					if(cursor!=null)
					   cursor.close();
				}
			}
			if(mContentValues!=null&&mContentValues.size()>0)
		         mContentValues.clear();
			// The VipCache reloads below run after this point, while the transaction is still open
			// until the finally block.
			mSqliteReadable.setTransactionSuccessful();
			VipCache.loadVipInfo(mContext);
			VipCache.loadVipFunctionMap(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mSqliteReadable!=null&&mSqliteReadable.inTransaction()){
				mSqliteReadable.endTransaction();
			}
			if(cursorVip!=null)
				cursorVip.close();
			if(cursor!=null)
		        cursor.close();
		}
		return saveCount;
	}
	
	/**
	 * Returns null for username 0, a missing database, no row, or any caught exception such as a
	 * failed decrypt or parseInt. uv4 and uv5 are not read back.
	 */
	public static VipInfo queryVipInfo(Context mContext,int username){
		VipInfo mVipInfo=null;
		if(username==0){
			return null;
		}
		Cursor cursor=null;
		ContentValues mContentValues=new ContentValues();
		try {
			if(USQLiteOption.getReadableDb(mContext)==null){
				LogHelper.logWarn("db", "queryVipInfo getmSqliteReadable is null");
				return null;
			}
			String col[]=new String[]{"uv2","uv3","uv7","uv9","uv10","uv8","uv6"};
			String value[]=new String[]{String.valueOf(username)};
			cursor=USQLiteOption.getReadableDb(mContext).query("uv",col,"uv1=?", value, null, null, null);
			if(cursor!=null)
			{
				LogHelper.logWarn("db", "cursor.getCount()"+cursor.getCount());
				if(cursor.getCount()>0){
	    			if(cursor.moveToPosition(0)){
	    				String  mvipType=cursor.getString(cursor.getColumnIndex("uv2"));
	    				String  mvipState=cursor.getString(cursor.getColumnIndex("uv7"));
	    				String  mvipDate=cursor.getString(cursor.getColumnIndex("uv3"));
	    				mvipType=AesHelper.decrypt(mvipType);
	    				mvipState=AesHelper.decrypt(mvipState);
	    				mvipDate=AesHelper.decrypt(mvipDate);
		    			// uv9 is turned back into a String, mirroring the Integer.parseInt of
		    			// isValid on write.
		    			mVipInfo=new VipInfo(Integer.parseInt(mvipType), Integer.parseInt(mvipState),
		    					mvipDate,cursor.getString(cursor.getColumnIndex("uv8")),
		    					String.valueOf(cursor.getInt(cursor.getColumnIndex("uv9"))),
		    					cursor.getString(cursor.getColumnIndex("uv10")), 
		    					cursor.getInt(cursor.getColumnIndex("uv6")));
	    			}
	    			if(cursor.getCount()>1){
	    				LogHelper.logError("vip", "queryVipInfo cursor.getCount more 1");
	    			}
	    		}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(mContentValues!=null&&mContentValues.size()>0){
				mContentValues.clear();
			}
			if(cursor!=null)
			   cursor.close();
		}
		return mVipInfo;
	}
	
	/**
	 * Builds a map from function id to its settings for one VIP type. A vipType of 0 gives an
	 * empty map, but a missing database gives null, so callers see both. If two rows share a
	 * function id, the later one replaces the earlier in the map, and an exception partway through
	 * returns the rows read so far.
	 */
	public static Map<Integer,VipFunction> queryVipFunction(Context mContext,int vipType){
		Map<Integer, VipFunction> functionMap=new HashMap<Integer, VipFunction>();
		if(vipType==0){
			return functionMap;
		}
		Cursor cursor=null;
		try {
			if(USQLiteOption.getReadableDb(mContext)==null){
				LogHelper.logWarn("db", "queryVipFunction getmSqliteReadable is null");
				return null;
			}
			String [] col={"ptfc2","ptfc3","ptfc4","ptfc5"};
			String value[]=new String[]{String.valueOf(vipType)};
			cursor=USQLiteOption.getReadableDb(mContext).query("ptfc",col,"ptfc1=?", value, null, null, null);
			if(cursor!=null&&cursor.getCount()>0)
			{
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					int vipServeId = cursor.getInt(cursor.getColumnIndex("ptfc2"));
					VipFunction vipFunction=new VipFunction(vipType, vipServeId, cursor.getInt(cursor.getColumnIndex("ptfc3")),cursor.getInt(cursor.getColumnIndex("ptfc4")), cursor.getInt(cursor.getColumnIndex("ptfc5")));
					functionMap.put(vipServeId, vipFunction);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
			     cursor.close();
		}
		return functionMap;
	}
	
}

/*
 * Stores and reads update-version rows in the "supdate" table, one row per vcode, through database
 * handles from USQLiteOption. saveUpdateVersion inserts a row or merges new details into an
 * existing one. markVersionDown and updateLastNoticeTime then stamp the download and notice
 * columns of that row, and queryUpdateVersionInfo reads it back as an UpdateFileParser. Each write
 * returns -1 when there is no database handle or vcode is negative, and otherwise the value from
 * the last insert or update it reached.
 */
package ect.emessager.main.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ect.emessager.main.user.UserAuthStore;
import ect.emessager.serve.update.UpdateFileParser;
import ect.emessager.serve.utils.LogHelper;

public final class UpdateVersionDb {
	
	/**
	 * Upserts by vcode: a blank argument is left out of the values, so on update the stored column
	 * keeps its old value and on insert it gets the column default. For example, an empty vname
	 * with an existing row changes only url, the descriptions and update_time. The result is the
	 * updated row count or the new row id.
	 */
	public static long saveUpdateVersion(Context mContext,int vcode,String vname,String url,String desc_cn,String desc_en){
		SQLiteDatabase db=USQLiteOption.getWritableDb(mContext);
		if(db==null){
			LogHelper.logWarn("db", "updateSoftVersion getmSqliteReadable is null");
			return -1;
		}
		if(vcode<0){
			return -1;
		}
		long saveCount=-1;
		ContentValues updateValues=new ContentValues();
		Cursor cursor=null;
		try {
			// The lookup and the write share one transaction, so the existence check and the
			// insert or update commit together.
			db.beginTransaction();
			String col[]=new String[]{"vcode"};
			String value[]=new String[]{String.valueOf(vcode)};
			cursor=db.query("supdate",col,"vcode=?", value, null, null, null);
			if(UserAuthStore.isNotBlank(vname)){
				updateValues.put("vname", vname);
			}
			if(UserAuthStore.isNotBlank(url)){
				updateValues.put("url", url);
			}
			if(UserAuthStore.isNotBlank(desc_cn)){
				updateValues.put("vdesc_cn", desc_cn);
			}
			if(UserAuthStore.isNotBlank(desc_en)){
				updateValues.put("vdesc_en", desc_en);
			}
			// Only an existing row gets update_time; a new row gets vcode plus crate_time instead.
			if(cursor.getCount()>0)
			{
				updateValues.put("update_time", System.currentTimeMillis());
				saveCount=db.update("supdate", updateValues, "vcode=?", value);
			}else{
				updateValues.put("vcode", vcode);
				updateValues.put("crate_time", System.currentTimeMillis());
				saveCount=db.insert("supdate", null,updateValues);
			}
			// If this call is skipped by an exception, endTransaction below rolls back the write,
			// but saveCount may still hold the value from the write.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(db!=null&&db.inTransaction()){
				db.endTransaction();
			}
			if(updateValues.size()>0){
				updateValues.clear();
			}
			if(cursor!=null)
			   cursor.close();
		}
		return saveCount;
	}
	
	/**
	 * Only updates, so if no row has this vcode, nothing is stored and 0 is returned. All three
	 * timestamps get the same value, so a download also counts as a notice.
	 */
	public static long markVersionDown(Context mContext,int vcode,String path){
		SQLiteDatabase db=USQLiteOption.getWritableDb(mContext);
		if(db==null){
			LogHelper.logWarn("db", "updateSoftVersion getmSqliteReadable is null");
			return -1;
		}
		if(vcode<0){
			return -1;
		}
		long saveCount=-1;
		ContentValues updateValues=new ContentValues();
		try {
			String args[]=new String[]{String.valueOf(vcode)};
			long now=System.currentTimeMillis();
			LogHelper.logInfo("softupdate", "updateSversionIsDown NoticeTime:"+now);
			updateValues.put("isdown", 1);
			updateValues.put("path", path);
			updateValues.put("last_down_time",now);
			updateValues.put("last_notice_time", now);
			updateValues.put("update_time", now);
			saveCount=db.update("supdate", updateValues, "vcode=?", args);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(updateValues!=null&&updateValues.size()>0){
				updateValues.clear();
			}
		}
		return saveCount;
	}
	
	/**
	 * Moves only the notice and update timestamps. It returns 0 when no row matches vcode.
	 */
	public static long updateLastNoticeTime(Context mContext,int vcode){
		SQLiteDatabase db=USQLiteOption.getWritableDb(mContext);
		if(db==null){
			LogHelper.logWarn("db", "updateSoftVersion getmSqliteReadable is null");
			return -1;
		}
		if(vcode<0){
			return -1;
		}
		long saveCount=-1;
		ContentValues updateValues=new ContentValues();
		try {
			String args[]=new String[]{String.valueOf(vcode)};
			long now=System.currentTimeMillis();
			LogHelper.logInfo("softupdate", "updateLastNoticeTime:"+now);
			updateValues.put("last_notice_time", now);
			updateValues.put("update_time", now);
			saveCount=db.update("supdate", updateValues, "vcode=?", args);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(updateValues!=null&&updateValues.size()>0){
				updateValues.clear();
			}
		}
		return saveCount;
	}

    /**
     * Returns null for a negative vcode, a missing database, no matching row, or a caught
     * exception. Only the first matching row is read, and any extra rows are logged as an error.
     */
    public static UpdateFileParser queryUpdateVersionInfo(Context mContext,int vcode){
		UpdateFileParser updateInfo=null;
		if(vcode<0){
			return null;
		}
		Cursor cursor=null;
		try {
			if(USQLiteOption.getReadableDb(mContext)==null){
				LogHelper.logWarn("db", "queryUserIdentityInfo getmSqliteReadable is null");
				return updateInfo;
			}
			String col[]=new String[]{"vcode","vname","url","isdown","path","last_down_time","last_notice_time","vdesc_cn","vdesc_en"};
			String value[]=new String[]{String.valueOf(vcode)};
			cursor=USQLiteOption.getReadableDb(mContext).query("supdate",col,"vcode=?", value, null, null, null);
			if(cursor!=null)
			{
				LogHelper.logWarn("db", "queryUpdateVersionInfo cursor.getCount()"+cursor.getCount());
				if(cursor.getCount()>0){
	    			if(cursor.moveToPosition(0)){
				      int isdown=cursor.getInt(cursor.getColumnIndex("isdown"));
				      boolean isDown=false;
				      // Only a stored 1 counts as downloaded; 0 or any other value gives false.
				      if(isdown==1){
				    	  isDown=true;
				      }
				      long last_down_time=cursor.getLong(cursor.getColumnIndex("last_down_time"));
				      long last_notice_time=cursor.getLong(cursor.getColumnIndex("last_notice_time"));
				      String mvdesc_cn=cursor.getString(cursor.getColumnIndex("vdesc_cn"));
				      String mvdesc_en=cursor.getString(cursor.getColumnIndex("vdesc_en"));
				      updateInfo=new UpdateFileParser(vcode, cursor.getString(cursor.getColumnIndex("vname")), cursor.getString(cursor.getColumnIndex("url")),
				    		  isDown,
				    		  cursor.getString(cursor.getColumnIndex("path")), last_down_time, last_notice_time,mvdesc_cn,mvdesc_en);
	    			}
	    			if(cursor.getCount()>1){
	    				LogHelper.logError("vip", "queryUpdateVersionInfo cursor.getCount more 1");
	    			}
				   
	    		}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null)
			   cursor.close();
		}
		return updateInfo;
	}

}

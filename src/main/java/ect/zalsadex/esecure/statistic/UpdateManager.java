/*
 * Lazily created singleton that checks for a newer app version and either starts a background
 * download or asks the user. UpdateCheckThread, started by checkForUpdate, and AutoCheckRunnable,
 * posted by scheduleCheck, are given this instance. checkAutoUpdate picks a download or a prompt
 * from the network type and two preferences, and handleLocalUpdate consults the saved version
 * record. downloadOrPrompt then starts DownLoadService or posts to messageHandler. Prompts go by
 * Message to UpdateDialogHandler and notices to UpdateHandler. The static apkUrl, newVersionPath
 * and updateListener are shared by every caller.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.servers.DownLoadService;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.DebugLog;
import ect.emessager.main.user.db.UpdateVersionDb;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.update.UpdateFileParser;
import ect.emessager.serve.utils.FileUtil;

import java.io.File;

public final class UpdateManager {
    /**
     * Created on the first getInstance call and kept afterwards.
     */
    private static UpdateManager instance = null;
    public final int mode = 0;
    static String apkUrl = "";
    static String newVersionPath = "";
    /**
     * Context from the last setContext, scheduleCheck or checkForUpdate call; both handlers build
     * their dialogs with it.
     */
    Context context;
    Handler handler;    
    /**
     * When true, UpdateDialogHandler drops the next prompt message and clears it.
     */
    boolean busy;
    private Handler dialogHandler;
    boolean downloaded;//标识是否已经下载了程序安装包
    String downloadPath;//已下载程序安装包的路径
    static UpdateCallback updateListener = null;
    public final void setContext(Context context) {
        this.context = context;
    }
    /**
     * new Handler() binds to the calling thread's Looper, so getInstance must first be called on a
     * thread that has one, normally the main thread.
     */
    private UpdateManager() {
        this.handler = new Handler();
        this.busy = false;
        this.dialogHandler = new UpdateHandler(this);
        this.downloaded = false;
        this.downloadPath = "";
        this.messageHandler = new UpdateDialogHandler(this);
    };
    static void resetBusy(UpdateManager manager) {
        manager.busy = false;
    }
    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }
    public Handler messageHandler;
    /**
     * Passes apkUrl and newVersionPath as they stand at call time; updateType is the mode given to
     * the check.
     */
    public final void startDownloadService(int updateType){	
	Intent intent = new Intent();
	intent.setClass(context, DownLoadService.class);
	intent.putExtra("download", "download");
	intent.putExtra("apkUrl", apkUrl);
	intent.putExtra("updateType", updateType);
	intent.putExtra("newVersionPath", newVersionPath);
	context.startService(intent);
    }
    public final void scheduleCheck(Context context) {
        // No new check starts while AppUpdater.downloading is set. Otherwise AutoCheckRunnable
        // runs on this thread's Looper after 2000 ms.
        if (AppUpdater.downloading)
            return;
        this.context = context;
        Handler delayHandler = new Handler();
        AutoCheckRunnable checkRunnable = new AutoCheckRunnable(this);
        delayHandler.postDelayed(checkRunnable, 2000);
    }
    /**
     * Synchronized so two calls cannot interleave their context assignment and thread start;
     * without a network, only a toast is shown.
     */
    public final synchronized void checkForUpdate(Context context, int mode, boolean autoDownload) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            Toast.makeText(context, context.getString(R.string.no_net), Toast.LENGTH_SHORT).show();
        } else {
            this.context = context;
            new UpdateCheckThread(this, context, mode, autoDownload).start();
        }
    }
    protected final void checkServerVersion() {
        String serVersion = "";
        if (this.context != null) {
            serVersion = AppUtil.getEncryptedString(this.context, "email_version_server_name", "");
        }
        if (!"".equals(serVersion)) {
            if (serVersion.indexOf(".") >= 0) {
                 if (serVersion.split("\\.").length >= 4) {
                     int svcode = Integer.parseInt(serVersion.split("\\.")[3]);
                     String[] versionNameSplit = AppUtil.getVersionName(this.context, 
                           this.context.getPackageName()).split("\\.");                
                     int lvcode = Integer.parseInt(versionNameSplit[3]);
                     if (svcode == lvcode) {
                         if(updateListener!=null){
                         	updateListener.onCompleteWith(context);
                         }
                         Message message = this.dialogHandler.obtainMessage();
                         message.sendToTarget();
                     }  else {
                         Bundle bundle = new Bundle();
                         int vcode = UpdateFileParser.parseVersionCode(serVersion);
                         bundle.putInt("vcode", vcode);
                         Message versionMessage = this.messageHandler.obtainMessage();
                         versionMessage.what = 1;
                         versionMessage.setData(bundle);
                         versionMessage.sendToTarget();
                     }
                 }
            }
       }
    }
    protected final void checkAutoUpdate(Context context, int vcode, boolean autoDownload, int mode) {
       int newCode = vcode;
       // Only a server code above the installed version code goes on. Otherwise, the empty notice
       // is sent only when autoDownload is true.
       if(newCode > DeviceInfo.getVersionCode(context)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);                
            boolean mobileAutoUpdate = prefs.getBoolean("MUMM_10020", false);
            // On Wi-Fi, MUMM_10019 (default true) allows auto download; with it off, MUMM_10020
            // (default false) still allows it unless a download is running. On mobile data, only
            // MUMM_10020 with no running download allows it. With neither connection, nothing
            // happens.
            if(NetworkUtil.isWifiConnected(context)) { 
        	  boolean wifiAutoUpdate = prefs.getBoolean("MUMM_10019", true);
        	  DebugLog.trace();
        	  if(!wifiAutoUpdate && (!mobileAutoUpdate || AppUpdater.downloading)) {
        	      handleLocalUpdate(context,newCode ,mode, false);
        	  }  else {
        	      handleLocalUpdate(context,newCode ,mode, true);
        	  }
            } else if (NetworkUtil.isMobileConnected(context)) {
        	  if (mobileAutoUpdate && !AppUpdater.downloading) {
        	      handleLocalUpdate(context,newCode ,mode, true);
        	  } else {
        	      handleLocalUpdate(context,newCode ,mode, false);
        	  }           
            }
        } else {
	        if (autoDownload)
	        	dialogHandler.obtainMessage().sendToTarget();		    
	    }				
	}
    /**
     * Does nothing when no record exists for svcode. A downloaded record is acted on only after
     * 864,000,000 ms (10 days) from its time: an existing file gives a prompt with its path, and a
     * missing one goes to downloadOrPrompt.
     */
    private void handleLocalUpdate(Context context, int svcode, int mode, boolean autoDownload) {
        UpdateFileParser versionInfo = UpdateVersionDb.queryUpdateVersionInfo(context, svcode);
        if(versionInfo != null) {
            if (versionInfo.isDown) {
    	       if(System.currentTimeMillis() >= versionInfo.time + 10*24*60*60*1000) {
    	           DebugLog.trace();
    	           if(FileUtil.fileExists(versionInfo.path)) {
    	               //已经下载，弹出对话框询问升级
    	               Message dmessage = messageHandler.obtainMessage();
    	               dmessage.what = 0;
    	               Bundle data = new Bundle();
    	               data.putBoolean("isDown", versionInfo.isDown);
    	               data.putString("path", versionInfo.path);
    	               data.putInt("vcode", svcode);
    	               dmessage.setData(data);
    	               dmessage.sendToTarget();
    	           } else {
    	               //保存的文件路径不存在，重新下载或询问
    	               downloadOrPrompt(svcode, mode, autoDownload, versionInfo.time);
    	           }
    	       }
           }  else {
                NetworkUtil.isWifiConnected(context);
                // A record not yet downloaded goes straight to downloadOrPrompt, which applies the
                // 10-day wait only to the prompt.
                downloadOrPrompt(svcode, mode, autoDownload, versionInfo.time);
            }
         }
     }
    /**
     * Auto download sets AppUpdater.downloading before starting the service, which stops later
     * scheduleCheck calls. Otherwise, a prompt with isDown false is posted, but only once time
     * plus 864,000,000 ms has passed.
     */
    private void downloadOrPrompt(int svcode, int mode, boolean autoDownload, long time) {
        if (autoDownload) {
    	    AppUpdater.downloading = true;
    	    startDownloadService(mode);           
        }  else if(System.currentTimeMillis() >= 10*24*60*60*1000 + time) {               
	        Bundle data = new Bundle();
	        boolean isDown = false; 
	        data.putBoolean("isDown", isDown);
	        data.putInt("vcode", svcode);
	        //显示对话框询问是否升级
	        Message dmessage = messageHandler.obtainMessage();
	        dmessage.what = 0;
	        dmessage.setData(data);
	        dmessage.sendToTarget();
        }
    }
    /**
     * Posts a NoopRunnable to the handler created in the constructor, on that handler's thread.
     */
    static void postCheckResult(UpdateManager manager) {
        manager.handler.post(new NoopRunnable(manager));
    }
    /**
     * Opens the system installer for the file at path; FLAG_ACTIVITY_NEW_TASK allows starting it
     * from a non-Activity context.
     */
    static void installApk(Context context, String path) {
        Toast.makeText(context, context.getString(R.string.update_down_notice), Toast.LENGTH_LONG).show();
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static UpdateCallback getListener() {
        return updateListener;
    }
    public static void setListener(UpdateCallback updateListener) {
        UpdateManager.updateListener = updateListener;
    }
    /**
     * Makes UpdateDialogHandler drop the next prompt message.
     */
    public final void setBusy() {
        this.busy = true;
    }
}

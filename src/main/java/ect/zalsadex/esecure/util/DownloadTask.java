/*
 * Runs one update download on a worker thread. It builds the save path, asks NotificationHandler
 * to show the notification, waits for progressHandler, then calls AppUpdater.downloadFile. On
 * failure or cancel it removes the notification and toasts a message. On success it records the
 * version, then either starts the alert activity (an automatic update with either auto-download
 * preference on) or opens the package installer. The finally block always notifies the listener
 * and clears the downloading flag.
 */
package ect.zalsadex.esecure.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.AlertAutoDownloadActivity;
import ect.emessager.main.user.db.UpdateVersionDb;
import ect.emessager.serve.update.UpdateFileParser;

import java.io.File;

final class DownloadTask implements Runnable {
    private final String url;
    private final String fileName;
    /**
     * 1 means external storage and 0 means internal; this chooses the path layout and whether
     * permissions are relaxed.
     */
    private final int type;
    /**
     * 0 marks an automatic update and selects the preference-driven branches.
     */
    private final int updateType;
    final AppUpdater owner;

    DownloadTask(final AppUpdater aAppUpdater, final String aFileName,
            final int aType, final int aUpdateType, final String aUrl) {
        owner = aAppUpdater;
        fileName = aFileName;
        type = aType;
        updateType = aUpdateType;
        url = aUrl;
    }

    @Override
    public final void run() {
        try {
            // Reset first so that a cancel left over from an earlier run does not stop this one.
            AppUpdater.cancelled = false;
            AppUpdater.apkName = fileName;
            String savePath = "";
            // The path is relative to AppUpdater.savePath. The external form adds updateMailAPK,
            // matching the folder that startDownload clears.
            if (type == 1) {
                savePath = AppUpdater.downloadDirName + "/updateMailAPK/"
                        + AppUpdater.getUpdateTypeDir(updateType) + "/" + fileName + "/";
            } else {
                savePath = AppUpdater.downloadDirName + "/" + AppUpdater.getUpdateTypeDir(updateType) + "/"
                        + fileName + "/";
            }
            Context context;
            
            String saveDirPath;
            String saveFilePathName;
            int versionId;
            
            // Takes the text after the last '/'; with no slash, lastIndexOf gives -1 and the whole
            // URL is used. For example, "a/b/c.apk" gives "c.apk".
            String apkFileName = url.substring(url.lastIndexOf('/') + 1);

            {
                Message showMsg = owner.notifyHandler.obtainMessage();
                showMsg.obj = apkFileName;
                // what carries updateType, so NotificationHandler can choose the source text.
                showMsg.what = updateType;
                showMsg.sendToTarget();
            }
            // the notification and its progress handler are made on the main thread
            while (owner.progressHandler == null) {
                // Polls every 50 ms with no timeout. Without this wait, updateProgress would post
                // to a null progressHandler.
                Thread.sleep(50);
            }

            int download = owner.downloadFile(url, savePath, apkFileName, type);
            switch (download) {
            case -1:
                // Every branch removes the progress notification before doing anything else.
                owner.cancelNotification();
                {
                    Message toastMsg = owner.toastHandler.obtainMessage();
                    toastMsg.obj = AppUpdater.appContext.getString(R.string.pref_key_download_wrong);
                    toastMsg.sendToTarget();
                }

                break;
            case -2:
                owner.cancelNotification();

                {
                    Message toastMsg = owner.toastHandler.obtainMessage();
                    toastMsg.obj = AppUpdater.appContext.getString(R.string.pref_key_cancel_update);
                    toastMsg.sendToTarget();
                }
                break;
            default:
                owner.cancelNotification();

                // AppUpdater.savePath was fixed by startDownload before this thread started.
                saveDirPath = AppUpdater.savePath + savePath;

                // add install apk information to database
                context = AppUpdater.appContext;

                saveFilePathName = saveDirPath + apkFileName;

                // A result of -1 skips the database record.
                versionId = UpdateFileParser.parseFileVersion(apkFileName);
                if (versionId != -1) {
                    UpdateVersionDb.markVersionDown(context, versionId, saveFilePathName);
                }

                SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(AppUpdater.appContext);
                // Uses the same defaults as NotificationHandler: MUMM_10019 is true unless set,
                // and MUMM_10020 is false.
                if ((updateType == 0) &&
                        (sharedPreferences.getBoolean("MUMM_10019",
                                true) ||
                                sharedPreferences.getBoolean("MUMM_10020",
                                        false))) {
                    Intent i = new Intent();
                    // This activity is started through activityHandler, so startActivity runs on
                    // that handler's thread.
                    Message msg = owner.activityHandler.obtainMessage();
                    i.setClass(AppUpdater.appContext,
                    		AlertAutoDownloadActivity.class);
                    i.putExtra("apkFilePath", saveDirPath);
                    i.putExtra("apkFileName", apkFileName);
                    msg.obj = i;
                    msg.sendToTarget();
                } else {
                    // A file URI with the package-archive MIME type opens the system installer.
                    // NEW_TASK is set because the shared context may not be an activity.
                    Uri uri =
                            Uri.fromFile(new File(saveFilePathName));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri,
                            "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUpdater.appContext.startActivity(intent);
                }
                break;
            }
        } catch (Exception e) {
            // Exceptions are only logged; the finally block still runs the cleanup.
            e.printStackTrace();
            Log.w("2_DOWNLOAD_FILE_ERROR:", e.toString());
        } finally {
            if (AppUpdater.updateCallback != null) {
                AppUpdater.updateCallback.onFinish();
                System.gc();
            }
            // Cleared on every exit path, including errors.
            AppUpdater.downloading = false;
        }
    }
}

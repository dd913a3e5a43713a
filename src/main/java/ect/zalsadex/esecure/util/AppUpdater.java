/*
 * Downloads an update package over HTTP into external storage or the app's private files
 * directory, reporting progress through a notification and an optional DownloadListener.
 * startDownload picks a location with at least 8 MB free, sets savePath and starts a DownloadTask
 * thread. That task asks NotificationHandler to build the notification, which creates
 * progressHandler, and then calls downloadFile, which streams the body through writeToFile.
 * Progress, cancel state and paths live in static fields shared across threads, while the Handler
 * fields carry work back to the thread that built the instance.
 */
package ect.zalsadex.esecure.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;

import ect.zalsadex.esecure.R;
import ect.emessager.serve.update.DownloadListener;
import ect.emessager.serve.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

// singleton to keep the notification

public final class AppUpdater {

    public static int sdkVersion = Build.VERSION.SDK_INT;
    /**
     * Cleared to false when no location has room and when DownloadTask ends.
     */
    public static boolean downloading = false;
    /**
     * Read by writeToFile after each chunk; true stops the copy and drops the file reference.
     * DownloadTask resets it to false at start.
     */
    public static boolean cancelled = false;
    /**
     * Starts as the task's file name; downloadFile appends the size in MB, and updateProgress
     * shows it in the notification.
     */
    static String apkName = "";
    /**
     * Root directory with a trailing slash, chosen by startDownload before the thread starts;
     * relative save paths are appended to it.
     */
    static String savePath;
    /**
     * Replaced by every getInstance call and used by all the handlers and by DownloadTask.
     */
    static Context appContext;
    static DownloadListener updateCallback;

    private static AppUpdater instance = null;
    private static URL downloadUrl = null;
    /**
     * Kept as a float so the percentage divisions in writeToFile stay fractional.
     */
    private static float totalBytes = 0;
    private static int progress = 0;
    private static int total = 0;
    private static String progressText = "";

    RemoteViews notificationView;
    NotificationManager notificationManager;
    Notification notification;
    /**
     * Set by NotificationHandler on its own thread. It is volatile so that the download thread's
     * polling loop sees the new value.
     */
    volatile Handler progressHandler = null;
    /**
     * Each Handler built without a Looper binds to the thread that creates this instance, which
     * must therefore have a Looper.
     */
    Handler activityHandler = new ActivityStartHandler(this);
    Intent cancelIntent = null;
    PendingIntent cancelPendingIntent = null;
    Handler notifyHandler = new NotificationHandler(this);
    Runnable progressRunnable = new NotificationRunnable(this);
    private Handler cancelHandler = new CancelHandler(this);
    Handler toastHandler = new ToastHandler(this);

    public final static String downloadDirName =
            "zalsaDex" + File.separator + "eMail";
    private static String checkUpdateName = "CheckUpdata";

    /**
     * Stores the context before the null check, so every call refreshes the shared context even
     * when the instance already exists.
     */
    public static AppUpdater getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    private AppUpdater() {

    }

    public static void setDownloadUrl(Context activity, String aDownloadUrl) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Stored as given, while getDownloadUrl decrypts what it reads. A caller must therefore
        // pass the already encrypted form.
        editor.putString("emailsoftDownURL", aDownloadUrl);
        editor.commit();
    }

    public static String getDownloadUrl(Context c) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        // With nothing stored, the default passes through AppUtil.encrypt, so decrypt receives
        // input of the same kind as a stored value. The value is trimmed before decryption.
        return AppUtil.decrypt(sharedPreferences.getString("emailsoftDownURL",
                AppUtil.encrypt("")).trim());
    }

    public static void setUpdateCallback(DownloadListener callback) {
        updateCallback = callback;
    }

    static String getUpdateTypeDir(final int updateType) {
        // 0 maps to autoUpdate, and any other value maps to manualUpdate.
        return (updateType == 0) ? "autoUpdate"
                : "manualUpdate";
    }

    public final void startDownload(final String url, final String fileName, final int updateType) {
        // First removes what an earlier download of this update type left behind. The external
        // layout includes updateMailAPK and the internal one does not, matching DownloadTask's two
        // path forms.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + "/" +
                    downloadDirName + "/updateMailAPK/" + getUpdateTypeDir(updateType) + "/";
            // delete old files
            if (FileUtil.getDirectorySize(new File(path)) > 0) {
                FileUtil.deleteDirectory(path);
            }
        } else {
            String path = Environment.getDataDirectory()
                    + "/data/" + appContext.getPackageName() + "/files/"
                    + downloadDirName + "/" + getUpdateTypeDir(updateType) + "/";
            // delete old files
            if (FileUtil.getDirectorySize(new File(path)) > 0) {
                FileUtil.deleteDirectory(path);
            }
        }

        // download to SD card first if it is exist
        long sdCardSize = 0;
        if (Environment.getExternalStorageState().
                equals(android.os.Environment.MEDIA_MOUNTED)) { // sd card is exist
            if (android.os.Environment.MEDIA_MOUNTED
                    .equals(android.os.Environment.getExternalStorageState())) {
                File path = Environment.getExternalStorageDirectory();

                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                // Free space in whole megabytes, with both divisions flooring. For example, 3000
                // blocks of 4096 bytes is 12,288,000 bytes, which becomes 11 MB. blockSize is a
                // long, so the product does not overflow int.
                sdCardSize = (availableBlocks * blockSize) / 1024 / 1024;
            }
            // 8 MB is the required free space. Type 1 marks external storage; below 8 MB the
            // download falls back to internal storage.
            if (sdCardSize >= 8) {
                AppUpdater.savePath = Environment.getExternalStorageDirectory() + "/";
                startDownloadThread(url, fileName, 1, updateType);

            }
            else { // download to /data

                File path = Environment.getDataDirectory();

                StatFs stat = new StatFs(path.getPath());
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long size = (availableBlocks * blockSize) / 1024 / 1024;

                if (size >= 8) {
                    AppUpdater.savePath = Environment
                            .getDataDirectory()
                            + "/data/"
                            + appContext.getPackageName()
                            + "/files/";
                    // Type 0 marks internal storage, which makes downloadFile relax file
                    // permissions.
                    startDownloadThread(url, fileName, 0, updateType);
                }
                else {
                    if (updateCallback != null) {
                        // onFinish is called although nothing was downloaded, so a listener
                        // waiting for it is still released.
                        updateCallback.onFinish();
                        System.gc();
                    }

                    AppUpdater.downloading = false;

                    // The toast goes through toastHandler, so it appears on that handler's thread
                    // whichever thread called startDownload.
                    Message msg = this.toastHandler.obtainMessage();
                    msg.obj = appContext.getString(R.string.no_sdcard_no_enough_memory);
                    msg.sendToTarget();
                }
            }
        }
        else {
            // download to /data

            File path = Environment.getDataDirectory();

            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long size = (availableBlocks * blockSize) / 1024 / 1024;

            if (size >= 8) {
                AppUpdater.savePath = Environment.getDataDirectory()
                        + "/data/" + appContext.getPackageName()
                        + "/files/";
                // Same internal-storage path as above, reached when no external storage is
                // mounted.
                startDownloadThread(url, fileName, 0, updateType);

            }
            else {
                if (updateCallback != null) {
                    updateCallback.onFinish();
                    System.gc();
                }

                AppUpdater.downloading = false;

                Message msg = this.toastHandler.obtainMessage();
                msg.obj = appContext.getString(R.string.no_sdcard_no_enough_memory);
                msg.sendToTarget();
            }
        }
    }

    private void startDownloadThread(String aUrl, String aFileName, int type, int updateType) {
        // Runs the whole download off the calling thread. No reference to the thread is kept, so
        // it cannot be joined or interrupted from here.
        new Thread(new DownloadTask(this, aFileName, type, updateType, aUrl)).start();
    }

    public static String getTimestamp() {
        SimpleDateFormat df = new SimpleDateFormat("");
        return df.format(new Date()).toString();
    }

    /**
     * Runs on the download thread. It records the shared progress, informs the listener and edits
     * the RemoteViews, then posts progressRunnable so that notify runs on progressHandler's
     * thread. notificationView and progressHandler must already exist; DownloadTask's wait for
     * progressHandler guarantees this.
     */
    private void updateProgress(int progressMax, int currentProgress, String progressText) {
        // save progress
        AppUpdater.progress = currentProgress;
        AppUpdater.progressText = progressText;

        if (updateCallback != null) {
            updateCallback.onProgress(progressMax, currentProgress, progressText);
        }

        // The bar's maximum and value are byte counts: the content length and the bytes written so
        // far.
        notificationView.setProgressBar(R.id.pb, progressMax, currentProgress, false);
        notificationView.setTextViewText(R.id.tv, progressText);
        notificationView.setTextViewText(R.id.apkName, apkName + "   " +
                appContext.getString(R.string.click_to_cancel));

        this.progressHandler.post(this.progressRunnable);
    }

    public final void cancelNotification() {
        // Cancels through cancelHandler's thread. arg1 carries 77, the same notification id that
        // NotificationHandler and NotificationRunnable post under.
        Message msg = this.cancelHandler.obtainMessage();
        msg.arg1 = 77;
        msg.sendToTarget();
    }

    /**
     * Returns 0 when a file was written, -2 when the copy was cancelled, and -1 when writing
     * failed or any exception occurred. With type 0 (internal storage), it also relaxes
     * permissions on the file and its folders.
     */
    public final int downloadFile(String downloadUrl, String fileSavePath,
                                  String fileSaveName, int type) {
        int result = -1;
        InputStream inputStream = null;

        try {
            AppUpdater.downloadUrl = new URL(downloadUrl);
            HttpURLConnection conn = (HttpURLConnection) AppUpdater.downloadUrl.openConnection();

            inputStream = conn.getInputStream();
            // Read before writeToFile copies total from it, so the progress maths use this length.
            totalBytes = conn.getContentLength();

            // the size in MB to one decimal
            apkName += ("  " + Math.round(totalBytes * 10 / (1024 * 1024)) / 10f);

            // Blocks until the body is fully written, cancelled or failed; returns null in the
            // last two cases.
            File file = this.writeToFile(fileSavePath, fileSaveName, inputStream);

            if (type == 0) {

                try {
                    // The installer must read the package: readable by all, writable by the app alone.
                    String cmd;
                    // Walks four directories up from the file: the fileName folder, the
                    // update-type folder and the two levels of downloadDirName. Each gets mode
                    // 755.
                    File parentFile = file.getParentFile();
                    cmd = "chmod 755 " + parentFile.getAbsolutePath();
                    Runtime.getRuntime().exec(cmd);

                    parentFile = parentFile.getParentFile();
                    cmd = "chmod 755 " + parentFile.getAbsolutePath();
                    Runtime.getRuntime().exec(cmd);

                    parentFile = parentFile.getParentFile();
                    cmd = "chmod 755 " + parentFile.getAbsolutePath();
                    Runtime.getRuntime().exec(cmd);

                    parentFile = parentFile.getParentFile();
                    cmd = "chmod 755 " + parentFile.getAbsolutePath();
                    Runtime.getRuntime().exec(cmd);

                    // 644 makes the package readable by other processes but writable only by its
                    // owner.
                    cmd = "chmod 644 " + file.getAbsolutePath();
                    Process p = Runtime.getRuntime().exec(cmd);
                    p.waitFor();
                } catch (Exception e) {
                    // A chmod failure is only logged and does not change the result.
                    Log.i("modifyFile", "chmod fail!!!!");
                    e.printStackTrace();
                }
            }

            // For example, after a cancel, writeToFile returns null while cancelled is true.
            // (false || true) == false is then false and file is null, so the result becomes -2. A
            // null file without a cancel gives -1.
            if ((file != null || cancelled) == false)
                result = -1;
            else if (file != null)
                result = 0;
            else
                result = -2;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // writeToFile and DownloadTask also call onFinish, so a listener can receive it
            // several times for one download.
            if (updateCallback != null) {
                System.gc();
                updateCallback.onFinish();
            }
            try {
                // If the connection failed, inputStream is still null, and the resulting exception
                // is caught and logged here.
                inputStream.close();
            } catch (Exception ee) {
                ee.printStackTrace();
                Log.w("1_DOWNLOAD_FIEL_ERROR:", ee.toString());
            }
        }

        return result;
    }

    /**
     * Returns only the body stream, so the caller must close it.
     */
    public static InputStream openUrlStream(String url) throws IOException {
        HttpURLConnection conn;
        URL urlAgent = new URL(url);
        conn = (HttpURLConnection) urlAgent.openConnection();
        return conn.getInputStream();
    }

    public static void resetProgress() {
        progress = 0;
    }

    public static int getProgress() {
        return progress;
    }

    /**
     * Content length in bytes, as set by writeToFile.
     */
    public static int getTotal() {
        return total;
    }

    public static void setProgressText(String text) {
        progressText = text;
    }

    public static String getProgressText() {
        return progressText;
    }

    /**
     * Copies the stream in 4 KB chunks to savePath + fileSavePath + fileSaveName. Returns the
     * file, or null on cancel or on any error. Progress is reported at most once per whole-percent
     * step, plus once more at 100%.
     */
    private File writeToFile(String fileSavePath, String fileSaveName, InputStream inputStream) {
        File file = null;
        byte[] buffer = new byte[1024 * 4];
        int len = -1, total_len = 0;
        int lastPercent = 0;
        Float percent = 0.0f;
        OutputStream os = null;

        try {
            // create a directory
            if (savePath != null) {
                // mkdirs creates every missing folder on the path, including the per-file folder.
                file = new File(savePath + fileSavePath);
                file.mkdirs();
            }

            file = new File(savePath + fileSavePath + fileSaveName);
            // createNewFile keeps an existing file, and FileOutputStream then truncates it.
            file.createNewFile();
            os = new FileOutputStream(file);

            total = (int) totalBytes;
            String progressText;

            while ((len = inputStream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                total_len += len;
                // For example, 2,048 of 8,192 bytes gives 25.0.
                percent = total_len / totalBytes * 100;
                progressText = percent.toString();

                // report at most once per whole percent
                if (total_len * 100 / totalBytes - lastPercent >= 1) {
                    // lastPercent holds the last whole percent reported. With 8,192 bytes read in
                    // 4,096-byte chunks, 50.0 and 100.0 are each reported once.
                    lastPercent = (int) (total_len * 100 / totalBytes);

                    // Cuts strings longer than five characters to four, so "33.333332" becomes
                    // "33.3" while "100.0" is kept.
                    if (progressText.length() > 5) {
                        progressText = progressText.substring(0, 4);
                    }
                    this.updateProgress((int) totalBytes, total_len, progressText + '%');
                }

                // Runs after the percentage update of the same chunk, so at 100% the blank text
                // replaces "100.0%".
                if ((int) Float.valueOf(progressText).floatValue() == 100) {
                    this.updateProgress((int) totalBytes, total_len, "");
                }

                // The partial file stays on disk; only the returned reference is dropped.
                if (cancelled) {
                    // a cancelled download yields no file
                    file = null;
                    break;
                }
            }

            // stop pending notification updates
            this.progressHandler.removeCallbacks(this.progressRunnable);

            // Flushes only after the loop, whether it ended normally or by cancel.
            os.flush();
        } catch (Exception e) {
            Log.w("3_DOWNLOAD_FILE_ERROR:", e.toString());
            e.printStackTrace();
            // Any error returns null, which downloadFile turns into -1 unless a cancel was
            // requested.
            file = null;
        } finally {
            if (updateCallback != null) {
                System.gc();
                updateCallback.onFinish();
            }
            try {
                // os is still null if creating the file failed; that exception is caught here.
                os.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return file;
    }
}

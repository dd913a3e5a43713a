/*
 * Installs itself as the process-wide default uncaught-exception handler and owns the preferences
 * and HTTP delivery used by crash reporting. init must run before a crash, because ErrorReportTask
 * reads the context and strings it stores. On a crash the reporter starts an ErrorReportTask
 * thread and gives it up to 3 s. It then hands the exception to the handler that was installed
 * before it, or ends the process if there was none. The static helpers keep the send count,
 * version code, failure count, pending payload and upload address in default SharedPreferences.
 * sendErrorLog posts the payload in at most two attempts.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;

public final class ErrorReporter implements Thread.UncaughtExceptionHandler {
    /**
     * These constants are only preference key names.
     */
    private static final String KSEL = "KSEL_10011";
    private static final String KUE  = "KUE_10012";
    private static final String LU   = "LU_10009";
    private static final String SELC = "SELC_10007";
    private static final String SOEC = "SOEC_10010";
    private static final String KCVC = "KCVC_10008";
    /**
     * This is the handler installed before init; the exception is passed on to it after reporting.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * The single instance is created on the first getInstance call.
     */
    private static ErrorReporter instance;
    /**
     * These three fields are set by init and are null until then.
     */
    Context context;
    String  sdkVersion;
    String  deviceModel;

    public static ErrorReporter getInstance() {
        if (instance == null) {
            instance = new ErrorReporter();
        }
        return instance;
    }

    public final void init(Context mContext, String sdkVersion, String deviceModel) {
        this.context = mContext;
        this.sdkVersion = sdkVersion;
        this.deviceModel = deviceModel;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Another init in the same process (a new Application, as under tests) keeps the handler
        // replaced first, so an exception is not handed back to this reporter.
        if (previous != this) {
            this.defaultHandler = previous;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
		LogHelper.logInfo("statistic","ssssssss 222");

    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        Thread report = null;
        // A null exception gets no report, but the wait and the hand-off or kill still happen.
        if (exception != null) {
			LogHelper.logInfo("statistic","ssssssss 333");
            StackTraceElement[] arr = exception.getStackTrace();
            report = new Thread(new ErrorReportTask(this, exception, arr));
            report.start();
        }

        if (this.defaultHandler != null) {
            // The platform's handler ends the process at once: the report gets its 3 s first.
            if (report != null) {
                try {
                    // If the report takes longer than the timeout, the previous handler runs
                    // anyway and the report may not finish.
                    report.join(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            this.defaultHandler.uncaughtException(thread, exception);
        } else {
            try {
                // With no previous handler, this waits the full 3 s even when the report finishes
                // sooner.
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // killProcess ends the app's process; where it cannot (a test host), the host lives on.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 保存selectCount的数字
     */
    public static void setSelectCount(Context mContext, int selectCount) {
        // commit writes synchronously, so the value is on disk before crash handling goes on to
        // end the process.
        SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(SELC, selectCount);
        ed.commit();

    }

    /**
     * 获得selectCount的数字
     */
    public static int getSelectCount(Context mContext) {
        SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // This returns 0 when nothing has been saved.
        return prefs.getInt(SELC, 0);
    }

    /***
     * 设置客户端版本号
     */
    public static void setVersionCode(Context mContext, int vc) {
        SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(KCVC, vc);
        ed.commit();
    }

    /***
     * 获得客户端版本号
     */
    public static int getVersionCode(Context mContext) {
        SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(mContext);
        // The default is the installed version code, so the first read equals the current version.
        return prefs.getInt(KCVC, DeviceInfo.getVersionCode(mContext));
    }

    /**
     * 存储错误信息的上传地址
     */
    public static void setLastUpload(Context mContext, String lastUpload) {
        SharedPreferences prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        // The value stored here is read back by sendErrorLog through decrypt, so it must be stored
        // encrypted.
        ed.putString(LU, lastUpload);
        ed.commit();
    }

    /**
     * 记录错误信息上传失败的次数
     */
    private static void setErrorCount(Context mContext, int c) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        // SOEC counts failed send rounds, not attempts, and sendErrorLog resets it to 0 on
        // success.
        ed.putInt(SOEC, c);
        ed.commit();
    }

    /**
     * 保存未上传的错误信息
     * 
     * @param mContext
     * @param sessionKey
     */
    public static void setSessionKey(Context mContext, String sessionKey) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(KSEL, sessionKey);
        ed.commit();
    }

    public static void clearUploadFlag(Context mContext) {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor ed = prefs.edit();
        // This stores false under KUE.
        ed.putBoolean(KUE, false);
        ed.commit();
    }

    public static boolean sendErrorLog(Context mContext, String result) {
        boolean success = false;
        // Without a network, it returns false and leaves the counters and pending payload
        // untouched.
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            int tryCount = 1;
            while (true) {
                try {
                    // The payload arrives already encrypted by ErrorReportTask; only the action
                    // value is encrypted here.
                    String errorLogInfo = result.toString();
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("action", StatisticConfig
                            .encrypt("setErrorLogInfo")));
                    params.add(new BasicNameValuePair(
                            "errorLogInfo", errorLogInfo));
                    LogHelper.logInfo("doLog", "httpErrorPost action:setErrorLogInfo");
                    LogHelper.logInfo("doLog", "httpErrorPost action:" + StatisticConfig
                            .encrypt("setErrorLogInfo"));
                    LogHelper.logInfo("doLog", "httpErrorPost errorLogInfo:" + errorLogInfo);
                    // Without a saved address: the system property esecure.log.url (tests point it at a
                    // closed local port), by default the vendor's.
                    byte[] json = postForm(
                            params,
                            StatisticConfig.decrypt(android.preference.PreferenceManager.getDefaultSharedPreferences(mContext).
                                            getString(LU,	StatisticConfig.encrypt(System.getProperty("esecure.log.url", "http://stats.example:8080/statisticService/jsp/logInfoAction!doRecLogInfo")).trim())));

                    // Only the literal body "success" counts as delivered. A null body from a
                    // non-200 status or an exception, or any other body, is a failed attempt.
                    if (json != null) {
                        String strJson = new String(json, "UTF-8");
						LogHelper.logInfo("statistic","sendErrorLogResult:"+strJson);

                        if (strJson.equals("success")) {
                            success = true;
                            break;
                        }
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    continue;
                }
                // tryCount starts at 1 and becomes 2 after the first failure, then 3 after the
                // second, which ends the loop. That gives two attempts.
                if (++tryCount >= 3) {
                    break;
                }
            }

            // Success clears the pending payload and resets the failure count. Failure raises the
            // stored count by one, for example from 2 to 3.
            if (success) {
                setErrorCount(mContext, 0);
                setSessionKey(mContext, "");
            } else {
                SharedPreferences prefs = android.preference.PreferenceManager
                        .getDefaultSharedPreferences(mContext);
                int count = prefs.getInt(SOEC, 0);
                count += 1;
                setErrorCount(mContext, count);
            }
            return success;
        }

        return success;

    }

    /**
     * This returns the body bytes only for status 200 and null for any other status or any
     * exception. Each call builds a new DefaultHttpClient.
     */
    private static byte[] postForm(List<NameValuePair> params, String address) {
        HttpPost httpPost = new HttpPost(address);
        UrlEncodedFormEntity formEntity;
        try {
            formEntity = new UrlEncodedFormEntity(params, "UTF-8");
            httpPost.setEntity(formEntity);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(httpPost);
            if (response.getStatusLine().getStatusCode() == 200) {
                InputStream is = response.getEntity().getContent();
                return readStream(is);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads to end of stream in 1024-byte chunks and closes both streams before returning.
     */
    private static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        return outStream.toByteArray();
    }

    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
        if (sdCardExist) {
            // The trailing slash lets callers append a relative path directly.
            return Environment.getExternalStorageDirectory() + "/";
        } else {
            return "error";
        }
    }

    /**
     * Returns the File whether or not mkdirs created anything, and null for a null or empty name.
     * mkdirs also creates missing parent directories.
     */
    public static File ensureDirectory(String dirname) {
        if (dirname != null && dirname.length() > 0) {
            File dir = new File(dirname);
            dir.mkdirs();
            return dir;
        }
        return null;
    }
}

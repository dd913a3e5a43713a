/*
 * Background thread that asks the update server for the newest version, stores what it returns and
 * hands control back to UpdateManager. It posts an encrypted form of device and channel data,
 * retries empty replies, parses a pipe-separated answer, fetches a readme beside the APK, and
 * saves everything to preferences and UpdateVersionDb. It writes UpdateManager's static
 * newVersionPath and apkUrl, which other classes read afterward.
 */
package ect.zalsadex.esecure.statistic;

import android.content.Context;

import ect.zalsadex.esecure.servers.CheckUpdateMessageService;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.DebugLog;
import ect.emessager.main.user.db.UpdateVersionDb;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

final class UpdateCheckThread extends Thread {
    /**
     * Passed unchanged to checkAutoUpdate when mode is 0.
     */
    private final boolean forceCheck;
    /**
     * Selects the follow-up after a successful check: 0 calls checkAutoUpdate, 1 calls
     * checkServerVersion, and any other value stores the results with no follow-up.
     */
    private final int mode;
    final UpdateManager owner;
    private final Context context;

    UpdateCheckThread(UpdateManager updateManager, Context context, int mode, boolean forceCheck){
        owner=updateManager;this.mode=mode;this.forceCheck=forceCheck;this.context=context;
    }

    public final void run() {
        DebugLog.debug();
        try {
            // The "MD" action is sent at this point only while the "KFDI_10024" preference flag is
            // unset.
            if (!ChannelUtil.isUpdateFlagSet(context)) {
                ServerConfig.requestAction(this.context, "MD",
                        ServerConfig.getVersionMark(this.context, "MDVE_10031"));
                DebugLog.debug();
            }

            String packageName = this.context.getPackageName();
            String imsiImei = String.valueOf(DeviceInfo.getImsi(this.context))
                    + DeviceInfo.getImei(this.context);
            // Each getChannelParts call reads the manifest again; the three values are parts 0, 1
            // and 2 of CHANNEL_MARK.
            String channelDire = ChannelUtil.getChannelParts(this.context)[0];
            String channelBusi = ChannelUtil.getChannelParts(this.context)[1];
            String manufacturer = ChannelUtil.getChannelParts(this.context)[2];
            String fromVerCode = String.valueOf(DeviceInfo
                    .getVersionCode(this.context));
            String fromVersionName = DeviceInfo.getAppVersion(this.context);

            JSONObject json = new JSONObject();
            json.put("splatype", "android");
            json.put("stype", packageName);
            json.put("imsiImei", imsiImei);
            json.put("channelDire", channelDire);
            json.put("channelBusi", channelBusi);
            json.put("manufacturer", manufacturer);
            json.put("fromVerCode", fromVerCode);
            json.put("fromVersionName", fromVersionName);
            List params = new ArrayList<>();
            // Both the action name and the JSON payload pass through AppUtil.encrypt before being
            // sent as form fields.
            params.add(new BasicNameValuePair("action",
                    AppUtil.encrypt("getSoftUpdateUrl")));
            params.add(new BasicNameValuePair("info", AppUtil
                    .encrypt(json.toString())));
            DebugLog.debug();
            DebugLog.debug();

            boolean success;
            String response = null;
            // Attempt 1 runs at once, attempt 2 after 15 s, attempt 3 after 30 s; a null or empty
            // response moves on, and after the third the counter reaches 4 and the loop ends as a
            // failure.
            int attempt = 1;
            // up to three attempts, waiting longer before each retry
            while (true) {
                try {
                    if (attempt == 2) {
                        Thread.sleep(15000L);
                    } else if (attempt == 3) {
                        Thread.sleep(30000L);
                    }

                    response = UpdateRequester.postForm(params, AppUpdater.getDownloadUrl(this.context));

                    if ((response != null) && (response.length() > 0)) {
                        success = true;
                        break;
                    }
                }catch (Exception requestException) {
                    requestException.printStackTrace();
                    success = false;
                    break;
                }
                if (++attempt >= 4) {
                    success = false;
                    break;
                }
            }
            DebugLog.debug();
            if (success) {
                // Expects at least three pipe-separated fields: for "x|1.2.35|a/b/app.apk" the
                // version name is "1.2.35", versionCode is 35 and the readme address becomes
                // "a/b/readme.txt"; a shorter reply or a non-numeric third part throws into the
                // outer catch.
                String[] fields = response.split("\\|");
                String versionName = fields[1];
                String[] versionParts = versionName.split("\\.");
                int versionCode = Integer.valueOf(versionParts[2]).intValue();
                UpdateManager.newVersionPath = fields[1];
                UpdateManager.apkUrl = fields[2];
                // Adding one to lastIndexOf keeps the slash; with no slash the index is -1, the
                // prefix is empty and the address is just "readme.txt".
                String readmeUrl = UpdateManager.apkUrl
                        .substring(0, 1 + UpdateManager.apkUrl
                                .lastIndexOf("/")) + "readme.txt";
                InputStream inputStream = AppUpdater.openUrlStream(readmeUrl);
                BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream));
                StringBuffer readme = new StringBuffer();

                String line;
                while ((line = reader.readLine()) != null) {
                    readme.append(line + "\n");
                }

                // These preferences record the readme, a has-update flag, the version name and
                // code and the download address for later screens; the "_4" code is written as 0
                // here.
                AppUtil.putEncryptedString(this.context, "email_update_message",
                        readme.toString());
                AppUtil.putBooleanTrue(this.context, "is_has_emain_update");
                AppUtil.putEncryptedString(this.context, "email_version_server_name",
                        versionName);
                AppUtil.putIntPref(this.context, "email_version_server_code", versionCode);
                AppUtil.putIntPref(this.context, "email_version_server_code_4",
                        0);
                AppUtil.putEncryptedString(this.context, "email_download_addaress",
                        UpdateManager.apkUrl);

                DebugLog.debug();

                UpdateVersionDb.saveUpdateVersion(this.context, versionCode, UpdateManager.newVersionPath,
                        UpdateManager.apkUrl, readme.toString(), "");

                DebugLog.debug();
                DebugLog.debug();

                DebugLog.debug();

                DebugLog.debug();

                if (this.mode == 0) {
                    this.owner.checkAutoUpdate(this.context, versionCode, this.forceCheck, this.mode);
                    return;
                }
                if (this.mode == 1) {
                    this.owner.checkServerVersion();
                }
            } else {
                // Reached when all three attempts fail or a request throws; here "MD" is sent
                // whatever the preference flag holds.
                ServerConfig.requestAction(this.context, "MD",
                        ServerConfig.getVersionMark(this.context, "MDVE_10031"));

                DebugLog.debug();
            }
            return;
        } catch (Exception e) {
            // Errors from parsing, the readme download or storage land here; the listener is told
            // with the context and postCheckResult reports back to the owner.
            if (UpdateManager.updateListener != null) {
                UpdateManager.updateListener.onCompleteWith(this.context);
            }
            e.printStackTrace();
            UpdateManager.postCheckResult(this.owner);
        } finally {

            // Runs on every outcome: when the thread was started from CheckUpdateMessageService,
            // that service stops itself once the check ends.
            DebugLog.info();
            if ((this.context instanceof CheckUpdateMessageService)) {
                ((CheckUpdateMessageService) this.context).stopSelf();
            }
        }
    }
}

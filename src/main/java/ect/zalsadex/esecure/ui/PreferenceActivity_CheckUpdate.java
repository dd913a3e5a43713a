/*
 * Settings screen for checking and downloading app updates. Two auto-check toggles, one for Wi-Fi
 * and one for mobile data, are kept in default shared preferences under "MUMM_10019" and
 * "MUMM_10020". A manual check goes through the UpdateManager singleton only when a Wi-Fi or
 * mobile network is connected, and a progress dialog shows while it runs. The activity registers
 * itself as the callback for AppUpdater and UpdateManager from onCreate to onDestroy, and its
 * callbacks hand view changes to Handler fields built with this activity. If AppUpdater reports a
 * download already running, onCreate restores the progress bar, cancel button and status text from
 * AppUpdater's stored values.
 */
package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.statistic.UpdateCallback;
import ect.zalsadex.esecure.statistic.UpdateManager;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.emessager.serve.update.DownloadListener;

public class PreferenceActivity_CheckUpdate extends SuperActivity implements
        View.OnClickListener, UpdateCallback, DownloadListener {

    /**
     * Static, so it is shared by every instance of this screen; it is fetched lazily on the first
     * manual check and then reused.
     */
    private static ConnectivityManager connectivityManager;

    Button cancelButton;

    TextView checkUpdateSoftText;

    private TextView autoCheckWifiText;

    TextView handSummaryText;

    CheckBox wifiCheckBox;

    private TextView autoCheckGprsText;

    CheckBox gprsCheckBox;
    private RelativeLayout wifiLayout;

    private RelativeLayout gprsLayout;

    ProgressBar progressBar;

    /**
     * Alias for this activity, used for system services, toasts and preference helpers.
     */
    Context context = this;

    /**
     * Version name last passed to onProgress; cleared to "" before each manual check.
     */
    String latestVersionName = "";

    private ProgressDialog progressDialog;

    RelativeLayout emailGoneLayout;

    /**
     * Each entry is five characters long: one to three dots padded with spaces.
     */
    static final String[] loadingDots = { ".    ", "..   ", "...  " };

    private TextView summaryText;

    private TextView emailViewText;

    /**
     * Null until onCreate assigns UpdateManager.getInstance(); onClick calls checkForUpdate on it.
     */
    UpdateManager updateManager = null;
    /**
     * Receives the message with what = 1 that the progress dialog sends when the user cancels it
     * (see onClick).
     */
    Handler connectHandler = new UpdateCheckHandler(PreferenceActivity_CheckUpdate.this);
    private Handler resetHandler = new ResetUpdateHandler(this);
    Handler uiHandler = new StatusTextHandler(this);
    Handler resumeHandler = new DisableButtonHandler(this);
    Handler finishHandler = new EnableButtonHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView below; Android throws
        // if it is requested after content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        setContentView(R.layout.check_update);
        
        updateManager = UpdateManager.getInstance();
        cancelButton = (Button) findViewById(R.id.cancel_update);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        autoCheckWifiText = (TextView) findViewById(R.id.auto_check_update_soft_wifi);
        checkUpdateSoftText = (TextView) findViewById(R.id.cehck_update_soft);
        handSummaryText = (TextView) findViewById(R.id.txt_hand_summary);
        wifiCheckBox = (CheckBox) findViewById(R.id.auto_update_soft_checkbox_wifi);
        gprsCheckBox = (CheckBox) findViewById(R.id.auto_update_soft_checkbox_gprs);
        emailGoneLayout = (RelativeLayout) findViewById(R.id.rel_email_gone);
        summaryText = (TextView) findViewById(R.id.txt_view_summary);
        emailViewText = (TextView) findViewById(R.id.frm_email_view);
        autoCheckGprsText = (TextView) findViewById(R.id.auto_check_update_soft_gprs);
        emailGoneLayout.setOnClickListener(new NewVersionNoticeClickListener(this));
        autoCheckWifiText.setOnClickListener(this);
        autoCheckGprsText.setOnClickListener(this);
        checkUpdateSoftText.setOnClickListener(this);
        handSummaryText.setOnClickListener(this);
        wifiCheckBox.setOnClickListener(new SaveWifiAutoUpdateListener(this));
        gprsCheckBox.setOnClickListener(new SaveMobileAutoUpdateListener(this));

        wifiLayout = (RelativeLayout) findViewById(R.id.auto_check_update_rl_wifi);
        wifiLayout.setOnClickListener(this);

        gprsLayout = (RelativeLayout) findViewById(R.id.auto_check_update_rl_gprs);
        gprsLayout.setOnClickListener(this);

        // AppUpdater.downloading is static, so a download started from an earlier instance of this
        // screen is picked up here and the UI is rebuilt from AppUpdater's saved progress, total
        // and version text.
        if (AppUpdater.downloading) {
            int progress = AppUpdater.getProgress();
            int total = AppUpdater.getTotal();
            String versionName = AppUpdater.getProgressText();
            progressBar.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            checkUpdateSoftText.setText(getString(R.string.curdownloader) + versionName);
            // Takes total first, then progress; calling it directly posts the same progress update
            // a live callback would.
            onProgress(total, progress, versionName);
            startLoadingAnimation();
        } else {
            progressBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        // Set in both branches, so the button works as soon as a later onComplete makes it
        // visible.
        cancelButton.setOnClickListener(new CancelDownloadClickListener(this));
        // Registered after the views are set up, so a callback never finds a null widget. Both are
        // cleared again in onDestroy.
        AppUpdater.setUpdateCallback(this);
        UpdateManager.setListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitle(
                getString(R.string.check_soft_update_action));
        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(this);
        // The Wi-Fi auto-check defaults to on and mobile data to off when nothing is stored; they
        // are read in onResume so a change made while the screen was paused shows up on return.
        if (pref.getBoolean("MUMM_10019", true)) {
            wifiCheckBox.setChecked(true);
        } else {
            wifiCheckBox.setChecked(false);
        }
        if (pref.getBoolean("MUMM_10020", false)) {
            gprsCheckBox.setChecked(true);
        } else {
            gprsCheckBox.setChecked(false);
        }
        // Sends an empty message to resumeHandler only while a download is in progress.
        if (AppUpdater.downloading) {
            resumeHandler.obtainMessage().sendToTarget();
        }
        
        // Shows the notice row when the installed version code of "ect.emessager.esecure" is below
        // the server code stored in preferences; for example, installed 5 and stored 7 shows the
        // row, with the stored name put in place of "%s". This branch never hides the row again.
        if (AppUtil.getVersionCode(context, "ect.emessager.esecure") < AppUtil.getIntPref(context,
                "email_version_server_code")) {
            emailGoneLayout.setVisibility(View.VISIBLE);
            emailViewText.setText(getString(R.string.view_version_message).replace("%s",
                    AppUtil.getEncryptedString(context, "email_version_server_name", "")));
        }
    }

    @Override
    public void onClick(View v) {
        // One handler serves three groups: the Wi-Fi toggle (text, checkbox, row), the manual
        // check (two text views) and the mobile-data toggle (text, checkbox, row).
        if (v == autoCheckWifiText || v == wifiCheckBox || v == wifiLayout) {
            SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(this)
                    .edit();
            // Flips the checkbox and stores the new state; commit() writes synchronously before
            // returning.
            if (wifiCheckBox.isChecked()) {
                wifiCheckBox.setChecked(false);
                pref.putBoolean("MUMM_10019", false);
            } else {
                wifiCheckBox.setChecked(true);
                pref.putBoolean("MUMM_10019", true);
            }
            pref.commit();
        } else if (v == checkUpdateSoftText || v == handSummaryText) {
            // onFinish sets the UpdateManager listener to null, so it is registered again here
            // before a second check in the same session.
            if (UpdateManager.getListener() == null) {
                UpdateManager.setListener(this);
            }
            if (connectivityManager == null) {
                connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
            // A network counts as usable only when its state is CONNECTED. Wi-Fi is tried first
            // and mobile data only if Wi-Fi is down; a phone without the radio has no info for it.
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI);
            // The state is compared by its string name, so only the exact name "CONNECTED" counts
            // as connected.
            boolean connected = wifiInfo != null && wifiInfo.getState().toString()
                    .equals("CONNECTED");
            if (!connected) {
                if (connectivityManager == null) {
                    connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                }
                NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE);
                connected = mobileInfo != null && mobileInfo.getState()
                        .toString().equals("CONNECTED");
            }
            // With no connected network, only a toast is shown; no dialog opens and no check
            // starts.
            if (!connected) {
                Toast.makeText(context, getString(R.string.no_net),
                        2000).show();
            } else {
                latestVersionName = "";
                // This message is not sent now; it becomes the dialog's cancel message below and
                // reaches connectHandler only if the user cancels the dialog.
                Message msg = connectHandler.obtainMessage();
                msg.what = 1;
                // Dismisses a dialog left from an earlier check, so only one dialog is ever
                // referenced.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // Shows an indeterminate dialog that is first non-cancelable; the two calls that
                // follow make it cancelable by Back and by touching outside it.
                progressDialog = ProgressDialog.show(
                        PreferenceActivity_CheckUpdate.this,
                        getString(R.string.soft_update_action),
                        getString(R.string.connection_to_server_action), true,
                        false);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setCancelable(true);
                progressDialog.setCancelMessage(msg);
                updateManager.checkForUpdate(
                        PreferenceActivity_CheckUpdate.this.context, 1, true);
            }
        } else if (v == autoCheckGprsText || v == gprsCheckBox
                || v == gprsLayout) {
            SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this)
                    .edit();
            if (gprsCheckBox.isChecked()) {
                gprsCheckBox.setChecked(false);
                edit.putBoolean("MUMM_10020", false);
            } else {
                gprsCheckBox.setChecked(true);
                edit.putBoolean("MUMM_10020", true);
            }
            edit.commit();
        }
    }

    @Override
    public final void onFinish() {
        AppUpdater.resetProgress();
        AppUpdater.setProgressText("");
        Message msg = uiHandler.obtainMessage();
        msg.obj = getString(R.string.pref_key_check_update);
        msg.sendToTarget();
        resetHandler.obtainMessage().sendToTarget();
        UpdateManager.setListener(null);
        sendFinishMessage();
    }

    @Override
    public final void onProgress(int total, int currentProgress,
            String versionName) {
        // May run from onCreate as well as from AppUpdater; views are changed only inside the
        // posted runnable, not here.
        latestVersionName = versionName;
        uiHandler.post(new ProgressUpdateRunnable(this, total, currentProgress));
    }

    /**
     * Disables the check text, hides the summary and starts a new DownloadTextAnimator thread;
     * every call starts another thread.
     */
    private void startLoadingAnimation() {
        checkUpdateSoftText.setEnabled(false);
        handSummaryText.setVisibility(View.GONE);
        new Thread(new DownloadTextAnimator(this)).start();
    }

    /**
     * Called from onFinish, onKeyDown and onCompleteWith; it always posts one empty message to
     * finishHandler.
     */
    final void sendFinishMessage() {
        finishHandler.obtainMessage().sendToTarget();
    }

    @Override
    protected void onDestroy() {
        // Drops the callbacks so AppUpdater and UpdateManager do not keep a reference to a
        // destroyed activity.
        AppUpdater.setUpdateCallback(null);
        UpdateManager.setListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses a showing dialog and sends the finish message, then finishes with the
        // back transition; the key is still passed to super.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                sendFinishMessage();
            }
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onCompleteWith(Context context) {
        // The context must be an Activity, because of the cast. The dialog is dismissed only while
        // it is showing and that activity is not finishing.
        if (progressDialog != null && progressDialog.isShowing() && !((Activity)context).isFinishing()) {
            progressDialog.dismiss();
        }
        // The finish message is sent whether or not the dialog was dismissed.
        sendFinishMessage();
    }

    @Override
    public final void onComplete() {
        // Puts the screen into the same downloading state that onCreate restores when
        // AppUpdater.downloading is true.
        progressBar.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        startLoadingAnimation();
    }

}

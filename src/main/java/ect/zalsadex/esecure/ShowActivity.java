/*
 * Splash screen that decides where the app goes next. onCreate starts a server config fetch. When
 * the goshop extra is set it forwards straight to BUSNESS. Otherwise it creates the launcher and
 * shop shortcuts and loads the stored ESEC10030 value; if that value is empty, it raises the delay
 * to 3000 ms and sends a broadcast. Each resume starts a PasswordPollTimer with that delay.
 * routeToNextScreen picks FcJump mode 1 or 2, or EntryActivity, from the first-run flag and the
 * stored value.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.statistic.ServerConfig;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.util.SecurePrefs;

import java.lang.ref.SoftReference;

public class ShowActivity extends Activity {
    /**
     * Static copy of the ESEC10030 value, loaded in onCreate and read by routeToNextScreen, which
     * may clear it.
     */
    static String storedKey = "";
    private LinearLayout screenLayout;
    /**
     * Delay handed to the timer: 1000 ms normally, or 3000 ms when no value is stored.
     */
    private int delayMillis = 1000;
    /**
     * Static across instances, and FcJump's back key resets it to false. When it is already true,
     * onCreate forwards to EntryActivity at once.
     */
    public static boolean hasShown = false;
    CountDownTimer splashTimer = null;
    boolean launched = false;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showactivity);
        new ServerConfig().fetchConfig(getApplicationContext());
        DebugLog.log();
        // The goshop path skips the shortcuts, the stored value and hasShown. It forwards to
        // BUSNESS with two true extras and finishes the splash.
        if (getIntent().getBooleanExtra("goshop", false)) {
            DebugLog.log();
            Intent intent = new Intent();
            intent.setClass(ShowActivity.this, BUSNESS.class);
            intent.putExtra("atountToMain", true);
            intent.putExtra("entryPass", true);
            startActivity(intent);
            finish();
        } else {
            AppUtil.createLauncherShortcut(this);
            AppUtil.createShopShortcut(this);
            screenLayout = (LinearLayout) findViewById(R.id.lin_screen);
            SoftReference<Drawable> reference = new SoftReference<Drawable>(getResources().getDrawable(R.drawable.email_function_bg));
            screenLayout.setBackgroundDrawable(reference.get());
            storedKey = SecurePrefs.getString("ESEC10030", "");
            // An empty value also triggers the broadcast, which carries a second action string as
            // its ACTION_SEND extra.
            if ("".equals(storedKey)) {
                delayMillis = 3000;
                Intent fetchIntent = new Intent();
                fetchIntent.setAction("android.security.Setting.Recevier.MODIFYPREFERENCES");
                fetchIntent.putExtra("ACTION_SEND", "android.esecure.Setting.Recevier.FETCHRESOURCE");
                sendBroadcast(fetchIntent);
            }
            if (hasShown) {
                startActivity(new Intent(this, EntryActivity.class));
                finish();
            } else if (!hasShown) {
                hasShown = true;
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Cancelling stops the timer from routing after the user has left.
            case KeyEvent.KEYCODE_BACK:
            if (splashTimer != null) {
                splashTimer.cancel();
            }
            break;
            default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call builds a new timer and replaces the reference, so the back key can cancel only the
     * latest one.
     */
    private synchronized void startTimer() {
        splashTimer = new PasswordPollTimer(this, delayMillis);
        splashTimer.start();
    }

    public final void routeToNextScreen() {
        Intent intent = new Intent();
        // On the first run the flag is set true at once, so later calls take the else branch.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("first_action_when_new",false)) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putBoolean("first_action_when_new", true);
            editor.commit();
            // The whole condition is true whenever isVersionAtLeastFive returns true for the named
            // package, whatever isEsmsInstalled returns, and then the stored value is discarded.
            if (AppUtil.isVersionAtLeastFive(this, "ect.emessager.main") && AppUtil.isEsmsInstalled(this) || AppUtil.isVersionAtLeastFive(this, "ect.emessager.main")) {
                storedKey = "";
            }
            if (storedKey.equals("")) {
                FcJump.launch(this, 1);
            } else if (!storedKey.equals("")) {
                FcJump.launch(this, 2);
            }
        } else {
            // On later runs an empty value still leads to FcJump mode 1. Otherwise EntryActivity
            // opens in a new task.
            if("".equals(storedKey)) {
                FcJump.launch(this, 1);
            } else {
                intent.setClass(this, EntryActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * A fresh timer starts on each resume, including every return to this screen.
     */
    protected void onResume() {
        super.onResume();
        startTimer();
    }
}

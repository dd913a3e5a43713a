/*
 * Base activity that reports resume and pause to MobclickAgent and swallows the search key. On
 * resume it sends the user to EntryActivity, with homeExtra as the is_home extra, when the guard
 * service is suspended, BUSNESS.entryPass is false and the ESECURE_KEY_0000 preference is true,
 * which is also its default. The suspended flag is cleared before the redirect, so one suspension
 * leads to only one redirect.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;

import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.PrefsStore;

import programme.secure.service.BootStrapStartUpService;

public class SuperActivity extends Activity {
    public static int homeExtra = 64;

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!BUSNESS.entryPass &&
            BootStrapStartUpService.isSuspended() && PrefsStore.getBoolean("ESECURE_KEY_0000", true)) {
            BootStrapStartUpService.setSuspended(false);
            Intent intent = new Intent(this, EntryActivity.class);
            intent.putExtra("is_home", homeExtra);
            startActivity(intent);
        }
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Swallows the search key for all subclasses.
            case KeyEvent.KEYCODE_SEARCH:
            return true;
            default:
            return super.onKeyDown(keyCode, event);
        }
    }
}

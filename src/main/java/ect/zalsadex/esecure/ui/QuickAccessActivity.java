/*
 * Quick-entry settings screen with two mutually exclusive rows, the function item and the photo
 * item. The stored choice under "ESECURE_KEY_0006" (default true, meaning the function item) is
 * read in onResume to check one row. Each row has a click listener and a change listener; the
 * change listeners keep only one row checked. Back finishes the screen with the back transition.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.view.MySettingRelativeLayout;

public class QuickAccessActivity extends SuperActivity {

    /**
     * Checked when "ESECURE_KEY_0006" is true or missing.
     */
    MySettingRelativeLayout functionItemLayout;

    /**
     * Checked in onResume only when "ESECURE_KEY_0006" is stored as false.
     */
    MySettingRelativeLayout photoItemLayout;

    /**
     * One click listener shared by both rows, built with this activity.
     */
    View.OnClickListener clickListener = new QuickAccessClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_access);
        functionItemLayout = (MySettingRelativeLayout) findViewById(R.id.m_function_item);
        photoItemLayout = (MySettingRelativeLayout) findViewById(R.id.m_photo_item);
        functionItemLayout.setOnClickListener(clickListener);
        photoItemLayout.setOnClickListener(clickListener);
        // Choosing one row turns off the other.
        functionItemLayout.setChangeListener(new QuickAccessFunctionChosenListener(this));
        photoItemLayout.setChangeListener(new QuickAccessPhotoChosenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_quick_entry);
        // Defaults to the function item. Only one row is checked here; the other one is cleared by
        // the rows' listeners.
        if (PrefsStore.getBoolean("ESECURE_KEY_0006", true)) {
            functionItemLayout.setChecked(true);
        } else {
            photoItemLayout.setChecked(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled; the key is still passed to super in every case.
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
            break;
        default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

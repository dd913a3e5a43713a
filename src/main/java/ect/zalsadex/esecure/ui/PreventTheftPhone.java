/*
 * Anti-theft menu screen with three buttons: control password, prevent thief and remote control.
 * All three share one PreventTheftPhoneClickListener built with this activity, which decides what
 * each press does. onResume sets the custom title each time the screen returns, and Back finishes
 * the screen with the back transition.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * 防盗设置
 */
public class PreventTheftPhone extends SuperActivity {

    private Button passwordButton;

    private Button preventThiefButton;

    private Button remoteControlButton;
    
    /**
     * A single instance is registered on all three buttons, so it receives every press and has to
     * tell them apart by view.
     */
    View.OnClickListener clickListener = new PreventTheftPhoneClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title and theme are applied before super.onCreate and setContentView; the
        // title feature must be requested before content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prevent_theft_setting);

        passwordButton = (Button) findViewById(R.id.btn_control_password_item);
        preventThiefButton = (Button) findViewById(R.id.btn_prevent_thief_item);
        remoteControlButton = (Button) findViewById(R.id.btn_remote_control_item);
        passwordButton.setOnClickListener(clickListener);
        preventThiefButton.setOnClickListener(clickListener);
        remoteControlButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_prevention_phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is handled here; every key, Back included, is still passed to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
        }
        return super.onKeyDown(keyCode, event);
    }
}

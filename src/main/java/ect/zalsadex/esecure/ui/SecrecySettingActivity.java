/*
 * Security-settings screen with a password button and a phone button, both handled by one
 * SecrecySettingClickListener. It sets its title on each resume and leaves with an exit transition
 * on Back.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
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
 * esecure application security settings
 */
public class SecrecySettingActivity extends SuperActivity {
    Context context = this;
    private  Button phoneButton;
    private Button passwordButton;
    // onClick
    View.OnClickListener clickListener = new SecrecySettingClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prevent_setting);
        passwordButton = (Button) this.findViewById(R.id.btn_password_item);
        phoneButton = (Button) this.findViewById(R.id.btn_phone_item);
        // onClick
        passwordButton.setOnClickListener(clickListener);
        phoneButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate, so the title is restored whenever this screen
        // returns to the front.
        TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_secrecy_settings);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:// back
                // Finishes with the exit transition and still passes the key to super.
                finish();
                TransitionAnimator.playTransition(context, TransitionAnimator.EXIT);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}

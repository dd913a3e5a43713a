/*
 * Screen with a single button for the program-protection password. Its clicks go to a
 * ProgrammerSafetyClickListener built with this activity. The title is set in onResume, so it is
 * set again each time the screen returns. Back finishes the screen with the back transition.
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

public class ProgrammerSafetyActivity extends SuperActivity {

    Button passwordButton;

    Context context = this;

    /**
     * Created as a field initializer, so it already exists when onCreate attaches it to the
     * button.
     */
    View.OnClickListener clickListener = new ProgrammerSafetyClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // The custom title feature and theme are applied before setContentView, as the title
        // feature requires.
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.programmer_safety);
        passwordButton = (Button) findViewById(R.id.btn_programmer_safety_pw);
        passwordButton.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the context alias, which is this activity.
        TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_save_program_pw);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
        }
        return super.onKeyDown(keyCode, event);
    }
}

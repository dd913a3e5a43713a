/*
 * Help menu with three buttons: image help, introduction and help. All three report to one
 * IntroductionClickListener, which tells them apart. The title is set in onResume. Back closes the
 * screen with the exit transition.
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
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.TitleBarManager;

public class IntroductionHelpActivity extends SuperActivity {
    
    private Button imageHelpButton;
    
    private Button introductionButton;
    
    private Button helpButton;
    
    Context context = this;
    
    protected void onCreate(Bundle icicle) {
        // The custom title feature has to be requested before setContentView, so it is requested
        // before the superclass call and the layout inflation.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(icicle);
        setContentView(R.layout.introduction_help);
        imageHelpButton = (Button) findViewById(R.id.btn_image_help);
        introductionButton = (Button) findViewById(R.id.btn_introduction);
        helpButton = (Button) findViewById(R.id.btn_help);
        imageHelpButton.setOnClickListener(clickListener);
        introductionButton.setOnClickListener(clickListener);
        helpButton.setOnClickListener(clickListener);
    }
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_introduction_help);
    }
    /**
     * Initialized during construction, before onCreate runs, so the buttons never receive a null
     * listener.
     */
    View.OnClickListener clickListener = new IntroductionClickListener(this);
    
    
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    	// Back finishes and plays the exit transition; every key, Back included, is still passed
    	// to the superclass, whose result is returned.
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		finish();
			TransitionAnimator.playTransition(context, TransitionAnimator.EXIT);
			break;
    	}
    	return super.onKeyDown(keyCode, keyEvent);
    }


}

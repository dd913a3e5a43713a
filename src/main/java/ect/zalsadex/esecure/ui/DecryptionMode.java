/*
 * Shows the manual decryption option as a radio button whose state comes from the
 * "ESECURE_KEY_0010" preference, defaulting to checked, on every resume. Only the surrounding row
 * gets the click listener. Back finishes with the return animation.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class DecryptionMode extends SuperActivity
{
	RelativeLayout manualDecryptionLayout;
	RadioButton manualDecryptionRadio;
	private Context context;
	View.OnClickListener clickListener;

	public DecryptionMode() 
	{
		// The constructor sets both fields before onCreate, so the listener holding this activity
		// exists when the row is wired.
		context = this;
		clickListener = new DecryptionModeClickListener(this);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decryptionmode);
		manualDecryptionLayout = (RelativeLayout)findViewById(R.id.rel_manual_decryption);
		manualDecryptionRadio = (RadioButton)findViewById(R.id.ckb_manual_decryption);
		manualDecryptionLayout.setOnClickListener(clickListener);
	}

	/**
	 * Only checks the button; nothing is saved here, and the next onResume resets it from the
	 * preference.
	 */
	static void checkButton(RadioButton button)
	{
		button.setChecked(true);
	}
	
	public void onResume()
	{
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.private_decryption_mode);
		// With no stored value the default true applies, so the option first shows as checked.
		manualDecryptionRadio.setChecked(PrefsStore.getBoolean("ESECURE_KEY_0010", true));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			TransitionAnimator.playTransition(this, TransitionAnimator.fadeScaleSetReturnAnims);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}

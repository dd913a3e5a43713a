/*
 * Offers two password options as radio buttons. A click on either button or its row goes to one
 * shared listener, and each button also has its own checked-change listener. On every resume the
 * saved state is re-read. The second option shows as selected only when a password is stored under
 * "ESEC1004" and the "ESEC1051" flag is true. Otherwise the flags are reset and the first option
 * is selected.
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
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class ChoicePreventThiefPassword extends SuperActivity
{
	RadioButton preventThiefRadio;
	RadioButton selfPreventThiefRadio;
	RelativeLayout preventThiefLayout;
	RelativeLayout selfPreventThiefLayout;
	
	Context context = this;
	
	View.OnClickListener clickListener = new ChoicePasswordClickListener(this);
	
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prevent_thief_password);
		preventThiefRadio = (RadioButton)findViewById(R.id.ckb_prevent_thief_password);
		selfPreventThiefRadio = (RadioButton)findViewById(R.id.ckb_self_prevent_thief_password);
		preventThiefLayout = (RelativeLayout)findViewById(R.id.rel_prevent_thief_password);
		selfPreventThiefLayout = (RelativeLayout)findViewById(R.id.rel_self_prevent_thief_password);
		preventThiefRadio.setOnClickListener(clickListener);
		selfPreventThiefRadio.setOnClickListener(clickListener);
		preventThiefLayout.setOnClickListener(clickListener);
		selfPreventThiefLayout.setOnClickListener(clickListener);
		preventThiefRadio.setOnCheckedChangeListener(new PreventThiefRadioCheckedListener(this));
		selfPreventThiefRadio.setOnCheckedChangeListener(new SelfPreventThiefRadioCheckedListener(this));
	}

	/**
	 * Checks the button, then stores its checked state under the key. That state is true unless a
	 * checked-change listener turns it back off.
	 */
	static void setCheckedAndSave(RadioButton button, String key)
	{
		button.setChecked(true);
		SecurePrefs.saveBoolean(key, button.isChecked());
	}
	
	public void onResume()
	{
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.private_control_password);
		// Both conditions must hold: a non-empty "ESEC1004" value alone is not enough if
		// "ESEC1051" is false or unset.
		if(!SecurePrefs.getString("ESEC1004", "").equals("") && SecurePrefs.getBoolean("ESEC1051", false))
		{
			preventThiefRadio.setChecked(false);
			selfPreventThiefRadio.setChecked(true);
		} else
		{
			// The fallback writes the preferences as well, so opening the screen without a saved
			// second option forces "ESEC1052" true and "ESEC1051" false.
			SecurePrefs.saveBoolean("ESEC1052", true);
			SecurePrefs.saveBoolean("ESEC1051", false);
			preventThiefRadio.setChecked(true);
			selfPreventThiefRadio.setChecked(false);
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		default:
			break;
	
		case KeyEvent.KEYCODE_BACK:
			finish();
			TransitionAnimator.playTransition(this, TransitionAnimator.fadeScaleSetReturnAnims);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}

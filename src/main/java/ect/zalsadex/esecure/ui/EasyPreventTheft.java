/*
 * Collects a command kind from a spinner, a phone number and a password for a remote command.
 * Sending and switching the key mode go to one shared click listener, and spinner changes go to an
 * item listener. The spinner's initial row comes from the "remote_operate" extra. kindNames is a
 * static list of four labels loaded once from the application's strings. accessGranted is a static
 * flag that only onCommandSent changes.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import ect.zalsadex.esecure.ESecureApp;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

import java.util.ArrayList;

public class EasyPreventTheft extends SuperActivity implements KeyListeners
{
	Spinner kindSpinner;
	Button sendButton;
	
	EditText phoneInput;
	EditText passwordInput;
	
	ImageButton changeCodeButton;
	
	Context context = this;
	int kindIndex = 0;
	String pendingCode = "";

	/**
	 * Five codes, with index 0 the empty string.
	 */
	public static final String kindCodes[] = {
		"", "B", "C", "D", "E"
	};
	
	int keyMode = 3;

	View.OnClickListener clickListener = new EasyPreventTheftClickListener(this);
	
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rel_easy_prevent_theft);
		changeCodeButton = (ImageButton)findViewById(R.id.imb_change_code);
		kindSpinner = (Spinner)findViewById(R.id.spi_prevent_theft_kind);
		// A missing extra gives -1 and row 0; an extra of 2 selects row 2.
		int operate = getIntent().getIntExtra("remote_operate", -1);
		kindSpinner.setSelection(operate == -1 ? 0 : operate);
		kindSpinner.setOnItemSelectedListener(new EasyPreventTheftItemListener(this));
		sendButton = (Button)findViewById(R.id.btn_send);
		phoneInput = (EditText)findViewById(R.id.edt_phone);
		passwordInput = (EditText)findViewById(R.id.edt_password);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		sendButton.setOnClickListener(clickListener);
		changeCodeButton.setOnClickListener(clickListener);
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
	}
	
	public static ArrayList<String> kindNames = null;
	/**
	 * Static, so it is shared by every instance and lasts for the process. Only onCommandSent sets
	 * it, to true, and nothing here clears it.
	 */
	static boolean accessGranted = false;

	/** Records that a command went out. */
	static void onCommandSent()
	{
		accessGranted = true;
	}
	
	/**
	 * Runs once, when the class is first used, and needs ESecureApp.getInstance() to return the
	 * running application at that point.
	 */
	static
	{
		kindNames = new ArrayList<String>();
		kindNames.add(ESecureApp.getInstance().getString(R.string.Change_sim_card_notice));
		kindNames.add(ESecureApp.getInstance().getString(R.string.remote_alarm_key_title));
		kindNames.add(ESecureApp.getInstance().getString(R.string.private_auto_forward));
		kindNames.add(ESecureApp.getInstance().getString(R.string.A_key_destroy_all_data));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean flag = true;
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			TransitionAnimator.playTransition(context, TransitionAnimator.fadeScaleSetReturnAnims);
			// falls through to the default handling
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
	
		case KeyEvent.KEYCODE_SEARCH:
			// The search key is swallowed: it returns true without reaching the superclass.
			break;
		}
		return flag;
		
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.private_remote_control_phone);
	}
}

/*
 * Runs a two-step password change. First, the single visible field is checked against the stored
 * password. On a match, a second field appears, and the new password is entered twice and saved.
 * The `which` extra picks the mode: start() passes 65552, and 65554 is also handled. Both modes
 * read the stored value from "ESEC10030", but they save under different keys. If the extra is
 * missing (-1), no view is bound and later clicks or resumes would find null fields. The image
 * button switches both fields between the phone key listener and the plain one.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.EditTextUtil;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class ChangeEntry extends SuperActivity implements View.OnClickListener, KeyListeners
{
	EditText passwordInput;
	EditText passwordAgainInput;
	
	private Button saveButton;
	private Button cancelButton;
	private ImageButton changeCodeButton;
	
	Context context = this;
	
	/**
	 * Stays -1 when the intent carries no "which" extra; in that case onCreate binds nothing.
	 */
	private int which = -1;
	
	/**
	 * Read once in onCreate. It stays empty when nothing is stored, and only an empty entry would
	 * then match it.
	 */
	String storedPassword = "";
	
	Handler handler = new EntryLengthHandler(this);

	/**
	 * 3 means both fields use the phone key listener and 1 means the plain listener; onClick
	 * toggles between the two.
	 */
	private int passwordMode = 3;
	
	public static void start(Context context)
	{
		Intent intent = new Intent();
		intent.setClass(context, ChangeEntry.class);
		intent.putExtra("which", 65552);
		context.startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preventthiefpassword);
		which = getIntent().getIntExtra("which", -1);
		if(-1 != which)
		{
			passwordInput = (EditText)findViewById(R.id.edt_input_control_password);
			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			passwordAgainInput = (EditText)findViewById(R.id.edt_input_control_password_again);
			passwordAgainInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			changeCodeButton = (ImageButton)findViewById(R.id.imb_change_code);
			cancelButton = (Button)findViewById(R.id.btn_cancel);
			saveButton = (Button)findViewById(R.id.btn_save_prevent_thief_password);
			// Both modes compare against the value under "ESEC10030". Any other `which` leaves
			// storedPassword empty.
			switch(which)
			{
			case 65552:
				storedPassword = SecurePrefs.getString("ESEC10030", "");
				break;

			case 65554:
				storedPassword = SecurePrefs.getString("ESEC10030", "");
				break;
			}
			passwordInput.addTextChangedListener(new PasswordLengthWatcher(this));
			passwordAgainInput.addTextChangedListener(new PasswordAgainLengthWatcher(this));
			passwordInput.setKeyListener(phoneKeyListener);
			passwordAgainInput.setKeyListener(phoneKeyListener);
			cancelButton.setOnClickListener(this);
			saveButton.setOnClickListener(this);
			changeCodeButton.setOnClickListener(this);
		}
	}
	
	/**
	 * Index 0 is the minimum length checked on save, and index 1 appears only in the hint. Since 3
	 * and 32 differ, the hint reads "3-32".
	 */
	public static int[] passwordLengths()
	{
		return new int[] {
			3, 32
		};
	}

	private void showEntryHint()
	{
		EditTextUtil.setHintText(passwordInput, getString(R.string.entry_p));
		passwordAgainInput.setVisibility(View.GONE);
	}

	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.imb_change_code:
			if(passwordMode == 3)
			{
				passwordAgainInput.setKeyListener(KeyListeners.plainKeyListener);
				passwordInput.setKeyListener(KeyListeners.plainKeyListener);
				passwordMode = 1;
			}
			else
			if(passwordMode == 1)
			{
				passwordAgainInput.setKeyListener(KeyListeners.phoneKeyListener);
				passwordInput.setKeyListener(KeyListeners.phoneKeyListener);
				passwordMode = 3;
			}
			break;

		case R.id.btn_save_prevent_thief_password:
			// A hidden second field means the first step, verifying the current password.
			if(passwordAgainInput.getVisibility() == View.GONE)
			{
				// In mode 65552 the length test runs first. An empty entry (length 0 < 3)
				// therefore shows "too short" rather than "cannot be empty", and "12" is rejected
				// the same way.
				if(which == 65552 && passwordInput.getText().toString().length() < passwordLengths()[0])
				{
					Toast.makeText(context, getString(R.string.input_password_too_short), 2000).show();
				}
				else
				if("".equals(passwordInput.getText().toString()))
				{
					Toast.makeText(context, getString(R.string.password_can_not_be_none), 2000).show();
					break;
				}
				else
				if(!storedPassword.equals(passwordInput.getText().toString()))
				{
					Toast.makeText(context, getString(R.string.password_wrong), 2000).show();
				}
				else
				{
					// Verified: clear the field, reveal the second field, and show the allowed
					// length, a single number when minimum equals maximum and a range otherwise.
					passwordInput.setText("");
					passwordAgainInput.setVisibility(View.VISIBLE);
					int lengths[] = passwordLengths();
					if(lengths[0] == lengths[1])
					{
						EditTextUtil.setHintText(passwordInput, getString(R.string.input_p_counts, (new StringBuilder()).append(lengths[0]).toString()));
						EditTextUtil.setHintText(passwordAgainInput, getString(R.string.input_p_counts_again, (new StringBuilder()).append(lengths[0]).toString()));
					} else
					{
						EditTextUtil.setHintText(passwordInput, getString(R.string.input_p_counts, (new StringBuilder()).append(lengths[0]).append("-").append(lengths[1]).toString()));
						EditTextUtil.setHintText(passwordAgainInput, getString(R.string.input_p_counts_again, (new StringBuilder()).append(lengths[0]).append("-").append(lengths[1]).toString()));
					}
				}
			} else
			if(which == 65552 && (passwordInput.getText().toString().length() < passwordLengths()[0] || passwordAgainInput.getText().toString().length() < passwordLengths()[0]))
			{
				Toast.makeText(context, getString(R.string.input_password_too_short), 2000).show();
				break;
			}
			else
			if(passwordAgainInput.getText().toString().equals("") || passwordInput.getText().toString().equals(""))
			{
				Toast.makeText(context, getString(R.string.password_can_not_be_none), 2000).show();
				break;
			}
			else
			if(!passwordAgainInput.getText().toString().equals(passwordInput.getText().toString()))
			{
				Toast.makeText(context, getString(R.string.password_no_equals), 2000).show();
				break;
			}
			else
			if(passwordAgainInput.getText().toString().equals(passwordInput.getText().toString()))
			{
				Toast.makeText(context, getString(R.string.set_password_success), 2000).show();
				switch(which)
				{
				default:
					break;

				case 65552:
					// Mode 65552 saves the trimmed text under "ESEC10030"; mode 65554 saves it
					// untrimmed under "ESEC1004".
					SecurePrefs.saveString("ESEC10030", passwordInput.getText().toString().trim());
					break;

				case 65554:
					SecurePrefs.saveString("ESEC1004", passwordInput.getText().toString());
					break;
				}
				finish();
				TransitionAnimator.playTransition(context, TransitionAnimator.scaleAlphaSetAnims);
			}
			break;

		case R.id.btn_cancel:
			finish();
			TransitionAnimator.playTransition(context, TransitionAnimator.fadeScaleSetReturnAnims);
			break;
		}
	}

	protected void onStart()
	{
		super.onStart();
	}

	public void onResume()
	{
		super.onResume();
		// Both branches for 65552 call showEntryHint, so every resume returns to the verify step
		// with the second field hidden.
		switch(which)
		{
		case 65552:
			TitleBarManager.getInstance(context).setTitleRes(R.string.private_modify_password);
			if(!"".equals(storedPassword))
			{
				showEntryHint();
				break;
			}
			showEntryHint();
			break;

		case 65554:

			TitleBarManager.getInstance(context).setTitleRes(R.string.private_control_password); 
			showEntryHint();
			break;
		}
	}

	/**
	 * Back finishes with the return animation, then still passes the key to the superclass.
	 */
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

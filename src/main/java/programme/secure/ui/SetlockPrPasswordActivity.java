/*
 * Builds a screen with a verify panel, which checks a typed value against a stored password, and a
 * set-password panel, which takes a new password twice. onCreate wires both panels of the
 * setlockprpassword layout: save and cancel go to SavePasswordListener and
 * CancelSetPasswordListener, while the verify OK and cancel buttons and the two change-code
 * buttons share one PasswordModeClickListener. savedPassword is read once from SecurePrefs key
 * ESEC10030; the verify step compares against it, while a save writes PrefsStore key
 * ESECURE_KEY_0020. showVerifyState flips between the two panels.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;

public class SetlockPrPasswordActivity extends SuperActivity implements KeyListeners {
	/**
	 * Fields left package-private are read and written by the listeners in this package, each of
	 * which holds a reference to this activity.
	 */
	EditText passwordInput;
	EditText passwordAgainInput;
	private Button saveButton;
	private Button cancelButton;
	LinearLayout setPasswordLayout;
	LinearLayout confirmationLayout;
	EditText verifyPasswordInput;
	private ImageButton changeCode1Button;
	private Button verifyOkButton;
	private Button verifyCancelButton;
	private ImageButton changeCode2Button;
	/**
	 * Input mode is TYPE_CLASS_PHONE with the phone key listener and TYPE_CLASS_TEXT with the plain
	 * key listener; PasswordModeClickListener switches between them.
	 */
	int inputMode = InputType.TYPE_CLASS_PHONE;
	/**
	 * Empty until onCreate loads ESEC10030; while it stays empty, the verify OK button does
	 * nothing.
	 */
	String savedPassword = "";

	/**
	 * Created with the activity, so the same instance is attached to all four verify-panel buttons
	 * in onCreate.
	 */
	View.OnClickListener clickListener = new PasswordModeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setlockprpassword);
		passwordInput = (EditText)findViewById(R.id.edt_input_control_password_set_pr_lock);
		passwordAgainInput = (EditText)findViewById(R.id.edt_input_control_password_again_set_pr_lock);
		
		// All three fields start with the phone key listener and masked text, matching the
		// starting inputMode.
		passwordInput.setKeyListener(phoneKeyListener);
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordAgainInput.setKeyListener(phoneKeyListener);
		passwordAgainInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		saveButton = (Button)findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock);
		saveButton.setOnClickListener(new SavePasswordListener(this));
		cancelButton = (Button)findViewById(R.id.btn_cancel_set_pr_lock);
		cancelButton.setOnClickListener(new CancelSetPasswordListener(this));
		
		setPasswordLayout = (LinearLayout)findViewById(R.id.lin_set_password);
		confirmationLayout = (LinearLayout)findViewById(R.id.lin_confirmation);
		verifyPasswordInput = (EditText)findViewById(R.id.edt_verify_password);
		
		changeCode1Button = (ImageButton)findViewById(R.id.imb_change_code_1);
		verifyOkButton = (Button)findViewById(R.id.btn_verify_password_ok);
		verifyCancelButton = (Button)findViewById(R.id.btn_verify_password_cancel);
		changeCode2Button = (ImageButton)findViewById(R.id.imb_change_code_2);

		verifyPasswordInput.setKeyListener(phoneKeyListener);
		verifyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		changeCode1Button.setOnClickListener(clickListener);
		verifyOkButton.setOnClickListener(clickListener);
		verifyCancelButton.setOnClickListener(clickListener);
		changeCode2Button.setOnClickListener(clickListener);

		savedPassword = SecurePrefs.getString("ESEC10030", "");
	}

	/**
	 * 切换设置密码/验证密码界面
	 */
	static void showVerifyState(SetlockPrPasswordActivity activity, LockVerifyState state) {
		// OK is what PasswordModeClickListener passes after a correct verify: the set-password
		// panel appears, the verify panel goes away and passwordInput takes focus. MISS does the
		// reverse; other values change nothing.
		switch (state) {
		case OK:
			activity.setPasswordLayout.setVisibility(View.VISIBLE);
			activity.confirmationLayout.setVisibility(View.GONE);
			activity.passwordInput.requestFocus();
			break;
		case MISS:
			activity.setPasswordLayout.setVisibility(View.GONE);
			activity.confirmationLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// Only the title is refreshed on resume; the fields and savedPassword keep what onCreate
		// set.
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_save_program_pw);
	}   

	
}

/*
 * Builds a two-panel screen. The verify panel has a password field, a change-code button, OK and
 * cancel. The prevent-theft panel has a password field, a repeat field, a change-code button, save
 * and cancel. All six buttons share MPreventPasswordClickListener, which is handed this activity
 * and can reach its package-visible fields, savedPassword and keyMode. This class only builds the
 * views, loads two stored values from SecurePrefs and shows the last prevent-theft password when
 * one exists.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;

public class MPreventPassword extends SuperActivity implements KeyListeners {
	
	LinearLayout verifyPasswordLayout;

	EditText verifyPasswordInput;

	ImageButton verifyChangeCodeButton;

	Button verifyOkButton;

	Button verifyCancelButton;

	LinearLayout preventTheftLayout;

	EditText controlPasswordInput;

	EditText controlPasswordAgainInput;

	ImageButton changeCodeButton;

	Button saveButton;

	Button cancelButton;

	Context context = this;

	/** 原来的密码*/
	String savedPassword = "";


	private TextView theftMessageText;


	/**
	 * Value stored under "ESEC1004", shown in theftMessageText when it is not empty.
	 */
	private String lastPassword = "";

	@Override
    protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.m_prevent_password);
		// Both values fall back to an empty string when nothing is stored.
		savedPassword = SecurePrefs.getString("ESEC10030", "");
		lastPassword = SecurePrefs.getString("ESEC1004", "");
		theftMessageText = (TextView)findViewById(R.id.txt_message_prevent_theft);
		verifyPasswordLayout = (LinearLayout) findViewById(R.id.lin_verify_password);
		verifyPasswordInput = (EditText) findViewById(R.id.edt_verify_password);
		// Masks the typed characters in the password fields.
		verifyPasswordInput.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		verifyChangeCodeButton = (ImageButton) findViewById(R.id.imb_change_code_1);
		verifyOkButton = (Button) findViewById(R.id.btn_verify_password_ok);
		verifyCancelButton = (Button) findViewById(R.id.btn_verify_password_cancel);
		preventTheftLayout = (LinearLayout) findViewById(R.id.lin_prevent_theft);
		controlPasswordInput = (EditText) findViewById(R.id.edt_input_control_password);
		controlPasswordInput.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		// The hint resource is formatted with the text "3-32", which is shown to the user as the
		// allowed length.
		controlPasswordInput.setHint(
				getString(R.string.input_p_counts, "3-32"));
		controlPasswordAgainInput = (EditText) 
				findViewById(R.id.edt_input_control_password_again);
		controlPasswordAgainInput.setTransformationMethod(
				PasswordTransformationMethod.getInstance());
		controlPasswordAgainInput.setHint(
				getString(R.string.input_p_counts_again, "3-32"));
		changeCodeButton = (ImageButton) findViewById(R.id.imb_change_code);
		saveButton = (Button) this.findViewById(R.id.btn_save_prevent_thief_password);
		cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		// All three password fields start with phoneKeyListener from KeyListeners.
		verifyPasswordInput.setKeyListener(phoneKeyListener);

		verifyChangeCodeButton.setOnClickListener(clickListener);
		verifyOkButton.setOnClickListener(clickListener);
		verifyCancelButton.setOnClickListener(clickListener);

		controlPasswordInput.setKeyListener(phoneKeyListener);
		controlPasswordAgainInput.setKeyListener(phoneKeyListener);
		changeCodeButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		// A non-empty last password is shown after four spaces and a label. Otherwise the text is
		// made INVISIBLE, which hides it but keeps its space in the layout.
		if(!"".equals(lastPassword)){
			theftMessageText.setText("    "+getString(R.string.esecure_last_prevent_pw)+lastPassword);
		}else{
			theftMessageText.setVisibility(TextView.INVISIBLE);
		}
	}
	
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.set_prevent_password);
	}
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(MPreventPassword.this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	/**
	 * Created during construction, before onCreate, so it is ready when the six buttons are wired.
	 */
	View.OnClickListener clickListener = new MPreventPasswordClickListener(this);

	/**
	 * Keys of the three fields: 3 for PIN keys, 1 for plain keys; the change-code buttons toggle
	 * it.
	 */
	int keyMode = 3;

}

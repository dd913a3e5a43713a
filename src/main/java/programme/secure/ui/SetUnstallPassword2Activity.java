/*
 * Builds the screen for setting the stop-uninstall password, using the same setlockprpassword
 * layout as SetlockPrPasswordActivity. onCreate wires the verify panel: its field, the two
 * change-code buttons and the verify OK and cancel buttons share one
 * UninstallPasswordModeClickListener, and savedPassword is loaded once from SecurePrefs key
 * ESEC10030. onResume wires the set-password panel's two fields and its save and cancel buttons.
 * showVerifyState swaps which of the two panels is visible.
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

public class SetUnstallPassword2Activity extends SuperActivity implements KeyListeners {
	/**
	 * Assigned in onResume, not onCreate; showVerifyState's OK case focuses passwordInput, so it
	 * needs onResume to have run first.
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
	 * key listener; the change-code buttons switch between them.
	 */
	int inputMode = InputType.TYPE_CLASS_PHONE;
	/**
	 * Holds the ESEC10030 value read once in onCreate; stays empty when nothing is stored under
	 * that key.
	 */
	String savedPassword = "";

	/**
	 * Built at field initialisation, so one instance bound to this activity serves all four
	 * verify-panel buttons.
	 */
	View.OnClickListener clickListener = new UninstallPasswordModeClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setlockprpassword);
		setPasswordLayout = (LinearLayout)findViewById(R.id.lin_set_password);
		confirmationLayout = (LinearLayout)findViewById(R.id.lin_confirmation);
		verifyPasswordInput = (EditText)findViewById(R.id.edt_verify_password);
		// The verify field starts with the phone key listener, matching the starting inputMode.
		verifyPasswordInput.setKeyListener(phoneKeyListener);
		verifyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		

		
		changeCode1Button = (ImageButton)findViewById(R.id.imb_change_code_1);
		verifyOkButton = (Button)findViewById(R.id.btn_verify_password_ok);
		verifyCancelButton = (Button)findViewById(R.id.btn_verify_password_cancel);

		
		changeCode2Button = (ImageButton)findViewById(R.id.imb_change_code_2);

		
		changeCode1Button.setOnClickListener(clickListener);
		verifyOkButton.setOnClickListener(clickListener);
		verifyCancelButton.setOnClickListener(clickListener);

		changeCode2Button.setOnClickListener(clickListener);

		savedPassword = SecurePrefs.getString("ESEC10030", "");
	}

	/**
	 * 切换设置密码/验证密码界面
	 */
	static void showVerifyState(SetUnstallPassword2Activity activity, VerifyResult state) {
		// OK shows the set-password panel, hides the verify panel and moves focus to the first
		// password field; MISS does the reverse without moving focus; any other value changes
		// nothing.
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
		passwordInput = (EditText)findViewById(R.id.edt_input_control_password_set_pr_lock);
		passwordAgainInput = (EditText)findViewById(R.id.edt_input_control_password_again_set_pr_lock);
		
		// State saving is enabled on the repeat field only; both fields get the phone key listener
		// and masked text, matching the starting inputMode.
		passwordAgainInput.setSaveEnabled(true);
		passwordAgainInput.setKeyListener(phoneKeyListener);
		passwordInput.setKeyListener(phoneKeyListener);
		passwordAgainInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
		saveButton = (Button)findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock);
		// SaveUninstallPasswordListener and CloseActivityListener are given this activity; since
		// this runs on each resume, new instances replace earlier ones.
		saveButton.setOnClickListener(new SaveUninstallPasswordListener(this));
		cancelButton = (Button)findViewById(R.id.btn_cancel_set_pr_lock);
		cancelButton.setOnClickListener(new CloseActivityListener(this));
		
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.set_stop_unstall_password);

	}   

	
}

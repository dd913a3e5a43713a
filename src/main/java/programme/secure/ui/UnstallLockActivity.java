/*
 * Shows the password prompt for the stop-uninstall lock, with no title bar. The OK button goes to
 * UnlockConfirmListener, the forgot button to ForgotPasswordListener and the home button to
 * HomeButtonListener; the home button and the back and home keys all leave through exitToHome,
 * which records a flag, opens the launcher and closes the prompt.
 */
package programme.secure.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.PrefsStore;

public class UnstallLockActivity extends Activity implements KeyListeners {  
	

	/**
	 * Package-private so UnlockConfirmListener can read the typed value.
	 */
	EditText passwordInput;
	public static int unlockState = 0;
	private Button okButton;
	private Button forgotPasswordButton;
	private Button homeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.lockporgramme_entpasword);
		passwordInput = (EditText) findViewById(R.id.edt_input_lock_pr1);
		passwordInput.setHintTextColor(getResources().getColor(R.color.hint_color));
		// Uses the same phone key listener the setting screens start with; this screen offers no
		// switch to plain input.
		passwordInput.setKeyListener(phoneKeyListener);
		
		okButton = (Button)findViewById(R.id.ok_lock_pr_but);
		okButton.setOnClickListener(new UnlockConfirmListener(this));
		
		forgotPasswordButton = (Button)findViewById(R.id.return_password_lock_pr_but);
		forgotPasswordButton.setOnClickListener(new ForgotPasswordListener(this));
		
		homeButton = (Button)findViewById(R.id.return_back_lock_pr_but);
		homeButton.setOnClickListener(new HomeButtonListener(this));
		
		super.onCreate(savedInstanceState);
	}
	
	  @Override
	  protected void onResume()
	  {
		  super.onResume();
	  } 
	  
	  final void exitToHome() {
		  // Go to HOME
		  PrefsStore.putBoolean("ESECURE_KEY_0022", true);
			// The ESECURE_KEY_0022 flag is stored first; then the launcher is started in a new
			// task and finish() drops the prompt so it is not left in the back stack.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_MAIN);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			finish();
	  }

	  /**
	   * 屏蔽一切各类按键（仅 Android 4.0 以前）
	   */
	  @Override
	  public void onAttachedToWindow()
	  {
	    super.onAttachedToWindow();
	    // The keyguard type blocked the keys only before Android 4.0; later platforms reject a type
	    // change once the window is added, and the prompt would crash.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	    	this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	    super.onAttachedToWindow();
	  }
	  /**
	   * home，back键返回桌面
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  // Back and home both exit to the launcher, and the event is still handed to
		  // super.onKeyDown afterwards.
		  if (keyCode == KeyEvent.KEYCODE_BACK) {
			  exitToHome();
		  }
		  if (keyCode == KeyEvent.KEYCODE_HOME) {
			  exitToHome();
		  }
		  return super.onKeyDown(keyCode, event);
	  }
 
	  
}

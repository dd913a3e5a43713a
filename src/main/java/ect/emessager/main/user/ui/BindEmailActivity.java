/*
 * Asks for an email address in a full-width, dialog-themed window with a custom title bar.
 * BindEmailSubmitListener reads emailEdit, stores the trimmed text in email and closes the screen
 * once the text passes its checks. BindEmailFinishListener closes it on cancel, and the title is
 * set again on every resume.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import ect.emessager.main.TitleBarController;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;

public class BindEmailActivity extends Activity {
	private Button confirmButton;
	private Button cancelButton;

	/**
	 * Package-visible so BindEmailSubmitListener can read the input here.
	 */
	EditText emailEdit;

	/**
	 * Holds the last trimmed input written by BindEmailSubmitListener, and stays null until
	 * confirm is first clicked.
	 */
	String email = null;

	private Handler handler = new BindEmailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom-title feature and the theme are both set before super.onCreate and
		// setContentView, so the window is built with them.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(ResourceIds.dialogButtonId);
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int sWidth = getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.bindEmail);
		lp.width = sWidth;

		getWindow().setAttributes(lp);

		// Get email.
		emailEdit = (EditText) findViewById(IdRes.bindEmailEdit);

		// Get button.
		confirmButton = (Button) findViewById(IdRes.confirmButton);
		cancelButton = (Button) findViewById(IdRes.cancelButton);

		confirmButton.setOnClickListener(new BindEmailSubmitListener(this));
		cancelButton.setOnClickListener(new BindEmailFinishListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// The title is set in onResume rather than onCreate, so it is restored each time the
		// screen comes back to the front.
		TitleBarController titleController = TitleBarController.getInstance(this);
		titleController.setTitle(AppResources.bindButtonText);
		super.onResume();
	}
}

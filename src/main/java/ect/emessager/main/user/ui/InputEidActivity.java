/*
 * Shows a full-width window with one eid field and confirm and cancel buttons. Cancel closes it
 * through InputEidFinishListener, and confirm goes to InputEidNoOpListener.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public class InputEidActivity extends Activity {
	private Button confirmButton;
	private Button cancelButton;

	private EditText eidEdit;

	private String eid = null;

	/**
	 * Created while the activity is constructed on the main thread, so the handler is bound to the
	 * main looper.
	 */
	private Handler handler = new InputEidHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int sWidth = getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.inputEid);
		// The width is set to the display width and applied after setContentView, so the window
		// fills the screen horizontally.
		lp.width = sWidth;

		getWindow().setAttributes(lp);

		// Get eid.
		eidEdit = (EditText) findViewById(IdRes.inputEidEdit);

		// Get button.
		confirmButton = (Button) findViewById(IdRes.confirmButton);
		cancelButton = (Button) findViewById(IdRes.cancelButton);

		confirmButton.setOnClickListener(new InputEidNoOpListener(this));
		cancelButton.setOnClickListener(new InputEidFinishListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

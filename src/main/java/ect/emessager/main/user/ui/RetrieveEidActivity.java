/*
 * Shows a full-width window with an info label, an eid field and confirm and cancel buttons.
 * Cancel closes it through RetrieveEidFinishListener, and confirm goes to RetrieveEidNoOpListener.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public class RetrieveEidActivity extends Activity {
	private Button confirmButton;
	private Button cancelButton;

	private TextView infoText;
	private EditText eidEdit;

	private String eid = null;

	/**
	 * Created while the activity is constructed on the main thread, so the handler is bound to the
	 * main looper and any messages it gets are handled there.
	 */
	private Handler handler = new RetrieveEidHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int sWidth = getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.retrieveEid);
		// The layout width is set to the display width in pixels and applied with setAttributes
		// after setContentView, so the window spans the screen horizontally.
		lp.width = sWidth;

		getWindow().setAttributes(lp);

		// Get uidType.
		Intent intent = new Intent();
		int uidType = intent.getIntExtra("uidType", 0);

		// Get eid.
		infoText = (TextView) findViewById(IdRes.retrieveInfoText);
		eidEdit = (EditText) findViewById(IdRes.retrieveEidEdit);

		// Get button.
		confirmButton = (Button) findViewById(IdRes.confirmButton);
		cancelButton = (Button) findViewById(IdRes.cancelButton);

		confirmButton.setOnClickListener(new RetrieveEidNoOpListener(this));
		cancelButton.setOnClickListener(new RetrieveEidFinishListener(this));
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

/*
 * Full-width chooser with three uid type buttons and a cancel button. Each type button gets its
 * own RetrievePwdChooseUidTypeListener, which starts retrievePwdActivity with that type and then
 * finishes the chooser. Cancel finishes it through RetrievePwdChooseUidFinishListener.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public class retrievePwdChooseUidActivity extends Activity {

	private Button typeOneButton;
	private Button typeTwoButton;
	private Button typeThreeButton;
	private Button cancelButton;

	/**
	 * Created while the activity is constructed on the main thread, so the handler is bound to the
	 * main looper.
	 */
	private Handler handler = new RetrievePwdChooseUidHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature is requested before setContentView, because Android only accepts
		// window features before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int sWidth = getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.retrievePwdChooseUid);
		// The width is set to the display width in pixels and applied with setAttributes, so the
		// chooser spans the screen horizontally.
		lp.width = sWidth;

		getWindow().setAttributes(lp);

		// Get button.
		typeOneButton = (Button) findViewById(IdRes.uidTypeOneButton);
		typeOneButton.setOnClickListener(new RetrievePwdChooseUidTypeListener(this));
		typeTwoButton = (Button) findViewById(IdRes.uidTypeTwoButton);
		typeTwoButton.setOnClickListener(new RetrievePwdChooseUidTypeListener(this));
		typeThreeButton = (Button) findViewById(IdRes.uidTypeThreeButton);
		typeThreeButton.setOnClickListener(new RetrievePwdChooseUidTypeListener(this));
		// The type listener also treats uidCancelButton as a no-op, but here this button is bound
		// to the finish listener instead.
		cancelButton = (Button) findViewById(IdRes.uidCancelButton);
		cancelButton.setOnClickListener(new RetrievePwdChooseUidFinishListener(this));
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

/*
 * Shows a small window, 40 pixels narrower than the display, with two buttons: one confirms
 * cancelling the update and the other closes the window and continues.
 */
package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import ect.zalsadex.esecure.R;

public class CancelUpdateActivity extends Activity
{
	private Button cancelUpdateButton;
	private Button continueUpdateButton;

	public CancelUpdateActivity() 
	{
	}

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams para = getWindow().getAttributes();
        // Example: on a 480-pixel-wide display the window is 440 pixels wide.
        para.width = getWindowManager().getDefaultDisplay().getWidth() - 40;
        getWindow().setAttributes(para);
		setContentView(R.layout.cancelupdateactivity);
		cancelUpdateButton = (Button)findViewById(R.id.cancel_update_button);
		continueUpdateButton = (Button)findViewById(R.id.lockpattern_update_button);
		cancelUpdateButton.setOnClickListener(new CancelUpdateConfirmListener(this));
		continueUpdateButton.setOnClickListener(new CancelUpdateCloseListener(this));
	}

}

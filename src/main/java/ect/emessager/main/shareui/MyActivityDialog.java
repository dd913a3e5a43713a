/*
 * Base activity shown as a dialog. onCreate drops the title bar, sets the dialog layout, makes the
 * window 40 pixels narrower than the display, looks up the title, three buttons, two button bars,
 * an input field and the message text, hides the input field and gives all three buttons one click
 * listener built from this activity. Subclasses call super.onCreate first, then set texts and
 * visibility through the getters, and implement the three abstract button methods.
 */
package ect.emessager.main.shareui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.widget.DialogTitle;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public abstract class MyActivityDialog extends Activity
{

	private DialogTitle dialogTitle;
	Button positiveButton;
	Button negativeButton;
	Button neutralButton;
	private LinearLayout buttonBar1;
	private LinearLayout buttonBar2;
	private EditText inputField;
	private TextView messageText;
	private int dialogWidth = 0;

	View.OnClickListener clickListener = new ButtonClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, so it runs right after
		// super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams localLayoutParams = getWindow()
				.getAttributes();
		int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
		setContentView(LayoutIds.activityDialog);
		// Display width minus 40, e.g. a 480-pixel display gives a 440-pixel dialog window.
		this.dialogWidth = (displayWidth - 40);
		localLayoutParams.width = this.dialogWidth;
		getWindow().setAttributes(localLayoutParams);
		this.dialogTitle = ((DialogTitle) findViewById(IdRes.alertTitle));
		this.positiveButton = ((Button) findViewById(IdRes.button1));
		this.negativeButton = ((Button) findViewById(IdRes.button2));
		this.neutralButton = ((Button) findViewById(IdRes.button3));
		// buttonBar1 wraps the negative button and buttonBar2 the neutral one.
		this.buttonBar1 = ((LinearLayout) findViewById(IdRes.button2Layout));
		this.buttonBar2 = ((LinearLayout) findViewById(IdRes.button3Layout));
		this.inputField = ((EditText) findViewById(IdRes.editText));
		this.messageText = ((TextView) findViewById(IdRes.message));
		// Hidden by default; nothing in this class shows it again.
		this.inputField.setVisibility(View.GONE);
		this.positiveButton.setOnClickListener(this.clickListener);
		this.negativeButton.setOnClickListener(this.clickListener);
		this.neutralButton.setOnClickListener(this.clickListener);
	}

	public final DialogTitle getDialogTitle()
	{
		return this.dialogTitle;
	}

	public final Button getPositiveButton()
	{
		return this.positiveButton;
	}

	public final Button getNegativeButton()
	{
		return this.negativeButton;
	}

	public final LinearLayout getButtonBar1()
	{
		return this.buttonBar1;
	}

	public final LinearLayout getButtonBar2()
	{
		return this.buttonBar2;
	}

	public final TextView getMessageText()
	{
		return this.messageText;
	}

	public abstract void setBotton1Click(View paramView);

	public abstract void setBotton2Click(View paramView);

	public abstract void setBotton3Click(View paramView);
}

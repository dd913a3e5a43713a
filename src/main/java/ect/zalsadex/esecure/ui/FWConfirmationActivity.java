/*
 * Shows a security-question screen with a question spinner and two answer fields, both limited by
 * the password key listener. Both fields report to one shared text watcher, and both buttons
 * report to one shared click listener. Those helpers and the handler, each built with this
 * activity, do the checking and saving. The title is set on every resume, and Back finishes with
 * the return animation.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class FWConfirmationActivity extends SuperActivity implements KeyListeners
{
	EditText answerInput;
	EditText answerAgainInput;
	
	private Button okButton;
	private Button cancelButton;
	
	Spinner questionSpinner;
	
	Context context = this;
	/**
	 * One watcher serves both fields. TextWatcher callbacks are not told which field changed, so
	 * the watcher has to read the fields through the activity.
	 */
	TextWatcher textWatcher = new FWConfirmationTextWatcher(this);

	Handler handler = new FWConfirmationHandler(this);
	
	View.OnClickListener clickListener = new FWConfirmationClickListener(this);

	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fw_confirmation);
		answerInput = (EditText)findViewById(R.id.edt_answer);
		answerInput.setKeyListener(passwordKeyListener);
		answerInput.addTextChangedListener(textWatcher);
		answerAgainInput = (EditText)findViewById(R.id.edt_answer_again);
		answerAgainInput.setKeyListener(passwordKeyListener);
		answerAgainInput.addTextChangedListener(textWatcher);
		okButton = (Button)findViewById(R.id.btn_ok);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		questionSpinner = (Spinner)findViewById(R.id.spi_questions);
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}
	

	protected void onResume()
	{
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_setting_question);
	}

	/**
	 * Back finishes with the return animation, then still passes the key to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			finish();
			TransitionAnimator.playTransition(this, TransitionAnimator.fadeScaleSetReturnAnims);
			break;
		
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Asks the user to answer the stored password question: the string under "ESEC1048" is formatted
 * into the question label. The answer field uses passwordKeyListener and a
 * ModifyPWAnswerTextWatcher. OK and cancel both go to ModifyPWAnswerClickListener. A
 * ModifyPWAnswerHandler bound to this activity is also kept in the package-visible handler field.
 * The watcher, handler and click listener are each handed this activity.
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
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;

public class ModifyPWAnswerActivity extends SuperActivity implements KeyListeners {
	
	/** 答案*/
	EditText answerInput;
	
	/** 确定*/
	private Button okButton;
	
	/** 取消*/
	private Button cancelButton;
	
	/** 问题*/
	private TextView questionText;
	
	Context context = this;
	
	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.modify_pw_answer);
		answerInput = (EditText)findViewById(R.id.edt_modify_answer);
		// Typing is filtered through passwordKeyListener from the KeyListeners interface.
		answerInput.setKeyListener(passwordKeyListener);
		// The watcher field is set at construction time, so it is non-null here even though it is
		// declared further down.
		answerInput.addTextChangedListener(textWatcher);
		okButton = (Button)findViewById(R.id.btn_ok);
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		questionText = (TextView)findViewById(R.id.txt_question);
		// With no stored question, the label is formatted with an empty string.
		questionText.setText(getString(R.string.esecure_question_one,SecurePrefs.getString("ESEC1048", "")));
		okButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
	}

	
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_modify_pw_question);
	}
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back finishes and plays the exit transition, then still passes the key to the
		// superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(ModifyPWAnswerActivity.this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
	
	
	
	TextWatcher textWatcher= new ModifyPWAnswerTextWatcher(this);
	
	Handler handler = new ModifyPWAnswerHandler(this);
	
	View.OnClickListener clickListener = new ModifyPWAnswerClickListener(this);
}

/*
 * Shows one of two buttons, chosen by whether a non-empty string is stored under preference key
 * "ESEC1048": a button to set up the password question when nothing is stored, or a button to
 * change it when something is. Both buttons report to one shared FWSettingClickListener. The
 * choice is made again in every onResume, so it reflects changes made on screens opened from here.
 * Back closes the screen with the exit transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;

public class FWSettingActivity extends SuperActivity {
    
	/** 设置密码向导按钮*/
	private Button pwGuardButton;

	/** 修改密码提示问题按钮 */
	private Button modifyQuestionButton;

	Context context = this;

	protected void onCreate(Bundle icicle) {
		// The custom title feature must be requested before the content view is set, so this call
		// comes first.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.fw_settings);
		pwGuardButton =(Button) findViewById(R.id.btn_setting_pw_guard);
		modifyQuestionButton = (Button) findViewById(R.id.btn_modify_pw_question);
		pwGuardButton.setOnClickListener(clickListener);
		modifyQuestionButton.setOnClickListener(clickListener);

	}

	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_question);

		// A stored non-empty value means a question exists, so only the modify button stays; an
		// empty or missing value shows only the setup button.
		if (!"".equals(SecurePrefs.getString("ESEC1048", ""))) {

			pwGuardButton.setVisibility(Button.GONE);
			modifyQuestionButton.setVisibility(Button.VISIBLE);
		} else {
			if ("".equals(SecurePrefs.getString("ESEC1048", ""))) {

				pwGuardButton.setVisibility(Button.VISIBLE);
				modifyQuestionButton.setVisibility(Button.GONE);
			} 
		}
		
	}
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(FWSettingActivity.this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when onCreate attaches it.
     */
    View.OnClickListener clickListener = new FWSettingClickListener(this);
	
}

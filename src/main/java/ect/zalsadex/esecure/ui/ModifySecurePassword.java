/*
 * Password settings menu. The open-password row is hidden in onCreate, and the modify-password row
 * is made visible. This activity handles row clicks itself: the modify row starts ChangeEntry, and
 * the password-safety row opens FWSettingActivity, each followed by the enter transition. Any
 * change to the checkbox, made directly or by toggling it from its row, is reported to
 * ModifySecurePasswordCheckedListener.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.TitleBarManager;

/**
 * 密码设置界面
 *
 */
public class ModifySecurePassword extends SuperActivity implements
		View.OnClickListener {
	
	/** 是否开启密码开关布局*/
	private RelativeLayout openPasswordLayout;
	
	/** 修改密码布局*/
	private RelativeLayout modifyPasswordLayout;
	
	/** 是否开启密码开关*/
	private CheckBox openPasswordCheckBox;

	/** 密码安全布局*/
	private RelativeLayout modifyPasswordSafeLayout;
	
	/**
	 * 上下文
	 */
	private Context context = this;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifypassword);
		openPasswordLayout = (RelativeLayout)findViewById(R.id.rel_is_open_password);
		modifyPasswordLayout = (RelativeLayout)findViewById(R.id.rel_modify_password);
		modifyPasswordSafeLayout = (RelativeLayout) findViewById(R.id.rel_modify_password_safe);
		openPasswordCheckBox = (CheckBox)findViewById(R.id.cbk_is_open_password);
		// Hidden here, although its click handling stays wired below.
		openPasswordLayout.setVisibility(RelativeLayout.GONE);
		openPasswordLayout.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
		openPasswordCheckBox.setOnClickListener(this);
		modifyPasswordSafeLayout.setOnClickListener(this);
		
		// setChecked fires this listener as well, so a click on the row and a click on the box
		// lead to the same handling.
		openPasswordCheckBox.setOnCheckedChangeListener(new ModifySecurePasswordCheckedListener(this));
		modifyPasswordLayout.setVisibility(RelativeLayout.VISIBLE);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rel_is_open_password:
			// The row flips the box, and the resulting check change reaches
			// ModifySecurePasswordCheckedListener.
			openPasswordCheckBox.setChecked(!openPasswordCheckBox.isChecked());
			break;
		case R.id.rel_modify_password:
			ChangeEntry.start(context);
			TransitionAnimator.playTransition(context, TransitionAnimator.TYPE_ENTER);
			break;
		case R.id.rel_modify_password_safe:
			context.startActivity(new Intent(context, 
					FWSettingActivity.class));
			TransitionAnimator.playTransition(context, TransitionAnimator.TYPE_ENTER);
			break;
		// A click on the checkbox itself lands here and does nothing in onClick; its state change
		// is handled only by the checked listener.
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_secure_password);
	}
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Back finishes and plays the exit transition, then the key still goes to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(context, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}
}

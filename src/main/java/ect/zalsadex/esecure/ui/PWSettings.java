/*
 * Password menu with two entries: the button opens ModifySecurePassword, and the layout opens
 * FileEnDeCrypt from the file.manager package. Both are handled by this activity's onClick. The
 * title is set on every resume, and Back closes the screen with the exit transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.TitleBarManager;

import file.manager.FileEnDeCrypt;

public class PWSettings extends SuperActivity implements View.OnClickListener {

	private Button zalsadexPasswordButton;
	
	private RelativeLayout filePasswordLayout;


	private Context context = this;

	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.esecure_password_settings);
		zalsadexPasswordButton = (Button)findViewById(R.id.btn_zalsadex_password_item);
		filePasswordLayout = (RelativeLayout)findViewById(R.id.btn_file_password_item);
		zalsadexPasswordButton.setOnClickListener(this);
		filePasswordLayout.setOnClickListener(this);
	}

	public void onClick(View v) {
		// The views are told apart by ID; only these two views use this listener.
		if(v.getId() == R.id.btn_zalsadex_password_item ){
			context.startActivity(new Intent(context, ModifySecurePassword.class));
		}else if(v.getId() == R.id.btn_file_password_item){
			context.startActivity(new Intent(context, FileEnDeCrypt.class));
		}
		// Runs after whichever activity was started. Because only the two registered views reach
		// onClick, it always follows a start.
		TransitionAnimator.playTransition(context, TransitionAnimator.TYPE_ENTER);
	}

	
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.setting_password_in_lock);
	}
	
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(PWSettings.this, TransitionAnimator.EXIT);
			break;
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

}

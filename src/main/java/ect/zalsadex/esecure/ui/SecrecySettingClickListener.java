/*
 * Routes clicks on the settings screen: the password item opens ModifySecurePassword, the phone
 * item opens PreventThiefPhone, and other views open nothing.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * SecrecySettingActivity 中Button的OnClick事件监听器，
 * 处理界面Button事件，并跳转到相应的功能界面
 *
 */
final class SecrecySettingClickListener implements View.OnClickListener {
    final SecrecySettingActivity activity;

    /**
     * 构造函数，初始化成员变量
     * @param activity SecrecySettingActivity
     */
    SecrecySettingClickListener(final SecrecySettingActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void onClick(final View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_password_item:
			intent = new Intent(activity.context, ModifySecurePassword.class);
			activity.startActivity(intent);
			break;
		case R.id.btn_phone_item:
			intent = new Intent(activity.context, PreventThiefPhone.class);
			activity.startActivity(intent);
			break;
		default: break;
		}
		// Runs after every click, including ids that started no activity, so the transition plays
		// on each tap.
		TransitionAnimator.playTransition(activity.context, 
				TransitionAnimator.SCALE_ALPHA_SET);
	}

}

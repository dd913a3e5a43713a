/*
 * Click handler for the lock button; it starts LockProgrammeSetActivity and uses the stored main
 * activity as the Intent's context.
 */
package programme.secure;

import android.content.Intent;
import android.view.View;

import programme.secure.ui.LockProgrammeSetActivity;

/**
 * 当点击锁定按钮，打开设置窗口
 *
 */
final class OpenLockSetListener implements android.view.View.OnClickListener {

	final LockProgrammeMainActivity activity;

	/**
	 * 构造函数
	 * @param activity
	 */
	OpenLockSetListener(LockProgrammeMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, LockProgrammeSetActivity.class));
	}
}

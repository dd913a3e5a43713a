/*
 * Click handler for the stop-uninstall button; it starts StopUnstallActivity and uses the stored
 * main activity as the Intent's context.
 */
package programme.secure;

import android.content.Intent;
import android.view.View;

import programme.secure.ui.StopUnstallActivity;

/**
 * 当点击阻止被卸载，打开对应窗口
 *
 */
final class OpenStopUnstallListener implements android.view.View.OnClickListener {

	final LockProgrammeMainActivity activity;

	/**
	 * 构造函数
	 * @param activity
	 */
	OpenStopUnstallListener(LockProgrammeMainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 事件点击
	 */
	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, StopUnstallActivity.class));
	}
}

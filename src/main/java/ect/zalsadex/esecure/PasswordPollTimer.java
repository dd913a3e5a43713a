/*
 * Polls the stored password every 500 ms while the splash screen shows. On expiry it moves to the
 * next screen unless one was already launched.
 */
package ect.zalsadex.esecure;

import android.os.CountDownTimer;

import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * 每隔500毫秒读取保存的密码
 * @see ShowActivity#splashTimer
 *
 */
final class PasswordPollTimer extends CountDownTimer {

	final ShowActivity activity;

	PasswordPollTimer(ShowActivity showActivity, long millisInFuture) {
		// With millisInFuture 2000, onTick runs roughly every 500 ms until 2000 ms pass and
		// onFinish runs.
		super(millisInFuture, 500L);
		activity = showActivity;
	}

	public final void onFinish() {
		if (!activity.launched) {
			activity.routeToNextScreen();
			activity.finish();
		}
	}

	public final void onTick(long millisUntilFinished) {
		// 取用户设置的锁屏密码,并保存在内存中
		if ("".equals(ShowActivity.storedKey)) {
			ShowActivity.storedKey = SecurePrefs.getString(
					"ESEC10030", "");
			// 设置了锁屏密码
			if (!"".equals(ShowActivity.storedKey)) {
				activity.splashTimer.cancel();
			}
		}
	}
}

/*
 * Reruns the help activity's last-page swipe step on click; any Exception is swallowed, while
 * Errors still propagate.
 */
package ect.zalsadex.esecure;

import android.view.View;

/**
 * 点击后重新执行，忽略其中的异常
 */
final class ImageHelpRetryListener implements View.OnClickListener {
	final ImageHelpActivity activity;

	ImageHelpRetryListener(ImageHelpActivity helpActivity) {
		activity = helpActivity;
	}

	public final void onClick(View view) {
		try {
			activity.onLastPageSwipe();
		} catch (Exception e) {
		}
	}
}

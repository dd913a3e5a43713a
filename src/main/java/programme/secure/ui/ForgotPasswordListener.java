/*
 * Forwards a click on the forgot-password button of UnstallLockActivity to
 * AppUtil.showFindPasswordDialog, passing the activity itself.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.AppUtil;

final class ForgotPasswordListener implements View.OnClickListener {
	final UnstallLockActivity activity;

	ForgotPasswordListener(UnstallLockActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		AppUtil.showFindPasswordDialog(activity);
	}
}

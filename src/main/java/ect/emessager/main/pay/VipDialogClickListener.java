/*
 * Handles the confirm button of the pay result dialog. The only constructor sets openUserCenter to
 * false, so each click just finishes the activity.
 */
package ect.emessager.main.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import ect.emessager.main.user.ui.UserCenterActivity;

final class VipDialogClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;
	private final boolean openUserCenter;

	VipDialogClickListener(Activity activity) {
		this.openUserCenter = false;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (openUserCenter) {
			activity.startActivity(new Intent(activity,
					UserCenterActivity.class));
		}

		activity.finish();
	}
}

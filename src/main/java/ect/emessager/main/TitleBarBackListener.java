/*
 * Listens for clicks on the custom title bar's back icon. It finishes the activity held in
 * TitleBarController's static context, then applies the push-out transition.
 */
package ect.emessager.main;

import android.app.Activity;
import android.view.View;

import ect.emessager.main.store.ui.widget.ActivityTransition;

final class TitleBarBackListener implements View.OnClickListener {
	final TitleBarController owner;

	TitleBarBackListener(TitleBarController tbc) {
		owner = tbc;
	}

	@Override
	public final void onClick(View paramView) {
		((Activity) TitleBarController.context).finish();
		ActivityTransition.overrideTransition(
				TitleBarController.context, ActivityTransition.pushOutAnim);
	}
}

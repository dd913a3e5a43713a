package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import programme.secure.ui.SetPrLockPrasswordActivity;

final class ProgrammerSafetyClickListener implements View.OnClickListener {
	final ProgrammerSafetyActivity activity;

	ProgrammerSafetyClickListener(ProgrammerSafetyActivity programmerSafetyActivity) {
		activity = programmerSafetyActivity;
	}

	/**
	 * The program-password button opens the choice of the app-lock password: the anti-theft
	 * password or a separate one, which can then be set or changed.
	 */
	public final void onClick(View view) {
		// Every click opens this screen; the listener is set only on the password button.
		activity.startActivity(new Intent(activity.context, SetPrLockPrasswordActivity.class));
	}

}

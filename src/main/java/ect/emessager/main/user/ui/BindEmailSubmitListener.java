/*
 * Validates the email typed on BindEmailActivity and closes the screen when the text looks like an
 * address.
 */
package ect.emessager.main.user.ui;

import android.view.View;
import android.widget.Toast;

import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.LogHelper;

/**
 * Checks the entered email when the confirm button on BindEmailActivity is clicked.
 */
final class BindEmailSubmitListener implements View.OnClickListener {
	final BindEmailActivity activity;

	BindEmailSubmitListener(BindEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The trimmed text is stored on the activity before any check, so a rejected value is kept
		// there too.
		activity.email = activity.emailEdit.getText().toString().trim();
		
		// Input made only of spaces trims to "" and gets the empty-email toast.
		if (activity.email == null || activity.email.equals("")) {
			Toast.makeText(activity, activity.getString(AppResources.emailCannotAsNull), 
					Toast.LENGTH_LONG).show();
		} else if (!activity.email.contains("@") || 
				activity.email.equals("@")) {
			// Shown when the text has no '@' or is exactly "@". For example, "a@" and "@b" both
			// pass this check.
			Toast.makeText(activity, activity.getString(AppResources.illegalEmail), 
					Toast.LENGTH_LONG).show();
		} else {
			// A valid address is only logged here before the screen closes.
			LogHelper.logInfo("eid", "inputEmail:" + activity.email);
			activity.finish();
		}
	}
}

/*
 * Cancels the store's confirm dialog when a dialog button is pressed.
 */
package zalsadex.main.store.ui;

import android.content.DialogInterface;

final class StoreCancelListener implements DialogInterface.OnClickListener {

	StoreCancelListener(StoreActivity activity) {
		this.activity = activity;
	}
	
	final StoreActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancels the activity's confirmDialog field rather than the dialog passed in, so that
		// field must be set before this runs.
		activity.confirmDialog.cancel();
	}

}

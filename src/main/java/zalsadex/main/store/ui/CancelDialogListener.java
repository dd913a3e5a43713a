package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Handles a dialog cancel the same way as pressing back on the owning activity.
 */
public final class CancelDialogListener implements
		DialogInterface.OnCancelListener {
	Activity activity;

	public CancelDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(final DialogInterface dialog) {
		// The event is null, so the onKeyDown override must not read it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}

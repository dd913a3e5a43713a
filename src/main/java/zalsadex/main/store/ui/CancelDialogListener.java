package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.DialogInterface;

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
		// 4 is KeyEvent.KEYCODE_BACK; the event is null, so the onKeyDown override must not read
		// it.
		activity.onKeyDown(4, null);
	}
}

/*
 * Cuts the focused field of FWConfirmationActivity to its first 8 characters when the text watcher
 * posts, e.g. 10 characters become 8.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

/**
 * @class name：ect.zalsadex.esecure.ui.FWConfirmationHandler
 * @description set maximum length of input for password
 */
final class FWConfirmationHandler extends Handler {
	final FWConfirmationActivity activity;

	FWConfirmationHandler(FWConfirmationActivity fWConfirmationActivity) {
		activity = fWConfirmationActivity;
	}

	public final void handleMessage(Message msg) {
		// The cast needs an EditText to hold focus when the message runs.
		EditText editTextNow = (EditText) activity.getCurrentFocus();
		if (editTextNow.getText().toString().length() > 8) {
			editTextNow.setText(editTextNow
					.getText().toString()
					.substring(0, 8));
		}
		// Drops queued repeats so one trim covers a burst.
		removeMessages(msg.what);
		super.handleMessage(msg);
	}
}

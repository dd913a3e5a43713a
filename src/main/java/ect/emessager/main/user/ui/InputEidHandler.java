/*
 * Handler for InputEidActivity that passes each message to Handler's default handleMessage, which
 * does nothing.
 */
package ect.emessager.main.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of InputEidActivity.
 */
final class InputEidHandler extends
		Handler {
	final InputEidActivity activity;

	InputEidHandler(InputEidActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}

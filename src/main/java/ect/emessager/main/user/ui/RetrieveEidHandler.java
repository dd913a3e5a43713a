/*
 * Handler for RetrieveEidActivity that passes each message to Handler's default handleMessage,
 * which does nothing.
 */
package ect.emessager.main.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of RetrieveEidActivity.
 */
final class RetrieveEidHandler extends
		Handler {
	final RetrieveEidActivity activity;

	RetrieveEidHandler(RetrieveEidActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}

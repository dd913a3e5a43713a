/*
 * Handler for BindEmailActivity that passes each message to Handler's default handleMessage, which
 * does nothing.
 */
package ect.emessager.main.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of BindEmailActivity.
 */
final class BindEmailHandler extends
		Handler {
	final BindEmailActivity activity;

	BindEmailHandler(BindEmailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}

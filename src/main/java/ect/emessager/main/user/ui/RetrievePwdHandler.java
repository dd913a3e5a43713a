/*
 * Handler for retrievePwdActivity that passes each message to Handler's default handleMessage,
 * which does nothing.
 */
package ect.emessager.main.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of retrievePwdActivity.
 */
final class RetrievePwdHandler extends
		Handler {
	final retrievePwdActivity activity;

	RetrievePwdHandler(retrievePwdActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}

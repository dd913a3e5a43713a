/*
 * Handler for the uid chooser activity that passes each message to Handler's default
 * handleMessage, which does nothing.
 */
package ect.emessager.main.user.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message handler of retrievePwdChooseUidActivity.
 */
final class RetrievePwdChooseUidHandler extends
		Handler {
	final retrievePwdChooseUidActivity activity;

	RetrievePwdChooseUidHandler(retrievePwdChooseUidActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
	}
}

/*
 * Copies the reply field's text into the message field on any message, skipping the copy while
 * either field is still null.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

final class InvitationHandler extends Handler {
	final InvitationActivity activity;

	InvitationHandler(InvitationActivity invitationActivity) {
		activity = invitationActivity;
	}

	public final void handleMessage(Message msg) {
		if (activity.messageInput != null && activity.replyInput != null) {
			activity.messageInput.setText(activity.replyInput.getText());
		}
		super.handleMessage(msg);
	}
}

/*
 * Handles the invitation message controls: tapping the message field opens the full-screen input
 * dialog, whose clear and OK buttons empty the message or copy the dialog text into it, then
 * dismiss.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.R;

final class InvitationClickListener implements View.OnClickListener {
	final InvitationActivity activity;

	InvitationClickListener(InvitationActivity invitationActivity) {
		activity = invitationActivity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.edt_messages:
			InvitationActivity.showFullInputDialog(activity);
			// Puts the cursor at the start of the message field after the dialog opens.
			activity.messageInput.setSelection(0);
			break;
		case R.id.full_clear_message:
			activity.messageInput.setText("");
			activity.fullDialog.dismiss();
			break;
		case R.id.full_ok_msg:
			activity.messageInput.setText(activity.replyInput.getText());
			activity.fullDialog.dismiss();
			break;
		default:
			break;
		}
	}
}

/*
 * Handles clicks on an AlertController's three buttons. It finds which button was clicked by
 * comparing the clicked view, sends a copy of that button's stored Message, then always posts
 * message 1 with the dialog to the controller's handler.
 */
package ect.emessager.main.shareui;

import android.os.Message;
import android.view.View;

final class AlertButtonClickListener  implements View.OnClickListener
{
	AlertButtonClickListener(AlertController paramAlertController)
	{
		this.controller = paramAlertController;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Message.obtain copies the stored message, so the stored one stays reusable for later
		// clicks; a button without a message sends nothing.
		Message localMessage = null;
		if ((paramView == this.controller.positiveButton)
				&& (this.controller.positiveButtonMessage != null))
			localMessage = Message
					.obtain(this.controller.positiveButtonMessage);
		else if ((paramView == this.controller.negativeButton)
				&& (this.controller.negativeButtonMessage != null))
			localMessage = Message
					.obtain(this.controller.negativeButtonMessage);
		else if ((paramView == this.controller.neutralButton)
				&& (this.controller.neutralButtonMessage != null))
			localMessage = Message
					.obtain(this.controller.neutralButtonMessage);
		if (localMessage != null)
			localMessage.sendToTarget();
		// Sent after every click, even when no button message matched, so the handler sees each
		// click with the dialog as its object.
		this.controller.handler.obtainMessage(1, this.controller.dialog)
				.sendToTarget();
	}

	final AlertController controller;
}

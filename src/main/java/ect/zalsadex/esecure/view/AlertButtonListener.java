/*
 * When one of the controller's three buttons is clicked, this listener sends a copy of that
 * button's stored Message if there is one. It then posts message code 1 with the dialog interface
 * through the controller's handler.
 */
package ect.zalsadex.esecure.view;

import android.os.Message;
import android.view.View;

final class AlertButtonListener implements View.OnClickListener {

	final AlertController dialogController;

	AlertButtonListener(AlertController controller) {
		dialogController = controller;
	}

	public final void onClick(View view) {
		Message message = null;
		if ((view == dialogController.buttonPositive)
				&& (dialogController.buttonPositiveMessage != null)) {
			// Message.obtain copies the stored template, so the original survives being sent and
			// can be reused on later clicks.
			message = Message
					.obtain(dialogController.buttonPositiveMessage);
		} else if ((view == dialogController.buttonNegative)
				&& (dialogController.buttonNegativeMessage != null)) {
			message = Message
					.obtain(dialogController.buttonNegativeMessage);
		} else if ((view == dialogController.buttonNeutral)
				&& (dialogController.buttonNeutralMessage != null)) {
			message = Message.obtain(dialogController.buttonNeutralMessage);
		}
		if (message != null) {
			message.sendToTarget();
		}
		// This runs on every click, even when no button Message matched.
		dialogController.handler
				.obtainMessage(1, dialogController.dialogInterface)
				.sendToTarget();
	}
}

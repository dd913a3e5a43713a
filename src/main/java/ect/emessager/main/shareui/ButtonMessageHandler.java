package ect.emessager.main.shareui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the button messages of AlertController: -1, -2 and -3 call the button's listener with the
 * dialog, 1 dismisses the dialog carried in the message.
 */
final class ButtonMessageHandler extends Handler {
	private final DialogInterface dialog;

	ButtonMessageHandler(DialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DialogInterface.BUTTON_POSITIVE:
		case DialogInterface.BUTTON_NEGATIVE:
		case DialogInterface.BUTTON_NEUTRAL:
			((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
			break;
		case 1:
			((DialogInterface) msg.obj).dismiss();
			break;
		}
	}
}

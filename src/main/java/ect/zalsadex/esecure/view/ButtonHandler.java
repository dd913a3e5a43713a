package ect.zalsadex.esecure.view;

import java.lang.ref.WeakReference;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

/**
 * Runs the button messages of AlertController: -1, -2 and -3 call the button's listener with the
 * dialog, 1 dismisses the dialog carried in the message. The dialog is held weakly so a message
 * left in the queue does not keep it alive.
 */
final class ButtonHandler extends Handler {
    private final WeakReference<DialogInterface> dialog;

    ButtonHandler(DialogInterface dialogInterface) {
        dialog = new WeakReference<DialogInterface>(dialogInterface);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case DialogInterface.BUTTON_POSITIVE:
        case DialogInterface.BUTTON_NEGATIVE:
        case DialogInterface.BUTTON_NEUTRAL:
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
            break;
        case 1:
            ((DialogInterface) msg.obj).dismiss();
            break;
        }
    }
}

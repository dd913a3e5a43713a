/*
 * Shows the result of a position lookup. It dismisses the progress dialog if there is one, then
 * opens a dialog with only an OK button. Every message is handled the same way, whatever its what.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

/** Message 1 carries the position text: closes the progress dialog and shows the position. */
final class LocationResultHandler extends Handler {
    final RemoteOperate operate;

    LocationResultHandler(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (operate.progressDialog != null) {
            operate.progressDialog.dismiss();
        }
        // msg.obj is cast to String, so senders must put the text there. The title is the string
        // resource whose id is intentData.getSize(). The dialog is kept in notifyDialog so
        // RemoteOperate holds it.
        operate.notifyDialog = new AlertDialogBuilder(operate.context)
                .setTitle(operate.getString(operate.intentData.getSize()))
                .setMessage((String) msg.obj)
                .setPositiveButton(R.string.okay_action, null)
                .create();
        operate.notifyDialog.show();
    }
}

/*
 * Reacts to messages posted for the broadcast list: code 1 closes the notice dialog and reloads
 * the messages through BroadcastMessageList.reloadMessages, and other codes do nothing beyond the
 * base Handler.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

final class BroadcastListHandler extends Handler {

    final BroadcastMessageList broadcastList;

    BroadcastListHandler(BroadcastMessageList broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                // The reload runs only when a dialog exists, so with a null noticeDialog code 1
                // has no effect.
                if (broadcastList.noticeDialog != null) {
                    broadcastList.noticeDialog.dismiss();
                    BroadcastMessageList.reloadMessages(broadcastList);
                }
                break;
            case 0:
            default:
                break;
        }
        super.handleMessage(message);
    }
}

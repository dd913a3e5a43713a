/*
 * Handles a click by storing a true flag through ServerConfig.setBroadcastIgnored for the given
 * context, then closing the broadcast list's notice dialog if one is showing.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.view.View;

import ect.zalsadex.esecure.statistic.ServerConfig;

final class BroadcastClearClickListener implements View.OnClickListener {

    final BroadcastMessageList broadcastList;
    private final Context context;

    BroadcastClearClickListener(BroadcastMessageList broadcastList, Context context) {
        this.broadcastList = broadcastList;
        this.context = context;
    }

    @Override
    public final void onClick(final View v) {
        // The flag is stored before the dialog check, so it is set even when no dialog exists.
        ServerConfig.setBroadcastIgnored(context, true);

        // Hide the notice dialog
        if (broadcastList.noticeDialog != null) {
            broadcastList.noticeDialog.dismiss();
            broadcastList.noticeDialog.cancel();
        }
    }
}

/*
 * Click handler for the notice dialog of an ESecureFunctionList: a click records the broadcast as
 * ignored in ServerConfig, then dismisses and cancels the owner's noticeDialog, which must already
 * exist.
 */
package ect.zalsadex.esecure;

import android.content.Context;
import android.view.View;

import ect.zalsadex.esecure.statistic.ServerConfig;

final class DismissClickListener implements View.OnClickListener {
    final ESecureFunctionList owner;
    private final Context context;

    DismissClickListener(ESecureFunctionList list, Context context) {
        owner = list;
        this.context = context;
    }

    public final void onClick(View v) {
        ServerConfig.setBroadcastIgnored(context, true);
        owner.noticeDialog.dismiss();
        owner.noticeDialog.cancel();
    }
}

/*
 * Handler for an ESecureFunctionList bound to the Looper of the thread that builds it: a message
 * with what equal to 1 records the broadcast as ignored and dismisses the owner's notice dialog,
 * and any other code changes nothing.
 */
package ect.zalsadex.esecure;

import android.os.Handler;
import android.os.Message;

import ect.zalsadex.esecure.statistic.ServerConfig;

final class DismissHandler extends Handler {
    final ESecureFunctionList owner;

    DismissHandler(ESecureFunctionList list) {
        super();
        owner = list;
    }

    public final void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
            ServerConfig.setBroadcastIgnored(owner.context, true);
            owner.noticeDialog.dismiss();
            break;
            default:
            break;
        }
        super.handleMessage(msg);
    }
}

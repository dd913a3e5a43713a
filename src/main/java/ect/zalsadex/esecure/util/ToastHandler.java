/*
 * Shows a short toast of the String in msg.obj on this handler's thread. This lets startDownload
 * and the download thread report errors and cancels.
 */
package ect.zalsadex.esecure.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class ToastHandler extends Handler {
    final AppUpdater owner;

    ToastHandler(final AppUpdater aAppUpdater) {
        owner = aAppUpdater;
    }

    @Override
    public final void handleMessage(Message msg) {
        String showText = (String) msg.obj;
        Toast.makeText(AppUpdater.appContext, showText,
                Toast.LENGTH_SHORT).show();
    }
}

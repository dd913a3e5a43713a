package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/** Runs the position lookup once the progress dialog shows; the result comes to onResult. */
final class LocationRequestHandler extends Handler {
    final RemoteOperate operate;

    LocationRequestHandler(RemoteOperate operate) {
        this.operate = operate;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The message content is not read; any message starts the lookup with the screen's
        // context.
        RemoteOperate.alarmHelper.locate(operate.context);
    }
}

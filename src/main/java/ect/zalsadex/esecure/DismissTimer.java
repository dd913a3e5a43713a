package ect.zalsadex.esecure;

import android.os.CountDownTimer;

/**
 * A one-shot 2 s delay; the 1 s ticks do nothing.
 */
final class DismissTimer extends CountDownTimer {
    final ESecureFunctionList owner;

    DismissTimer(ESecureFunctionList list) {
        super(2000L, 1000L);
        owner = list;
    }

    public final void onTick(long millisUntilFinished) {

    }

    public final void onFinish() {
        // Runs on finish even if the activity has gone, so dismissNotice must handle that.
        owner.dismissNotice();
    }
}

package ect.zalsadex.esecure.ui;

import android.view.View;

final class BroadcastCloseClickListener implements View.OnClickListener {

    final BroadcastMessageList broadcastList;

    BroadcastCloseClickListener(BroadcastMessageList broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public final void onClick(final View v) {
        // Only the back button closes the activity; other views sharing this listener are
        // ignored.
        if (v == broadcastList.backButton) {
            broadcastList.finish();
        }
    }
}

/*
 * Caches a list row's date and body TextViews so recycled rows skip findViewById.
 */
package ect.zalsadex.esecure.ui;

import android.widget.TextView;

final class BroadcastMessageViewHolder {
    final BroadcastMessageAdapter adapter;
    public TextView dateView;
    public TextView bodyView;

    BroadcastMessageViewHolder(BroadcastMessageAdapter adapter) {
        this.adapter = adapter;
    }
}

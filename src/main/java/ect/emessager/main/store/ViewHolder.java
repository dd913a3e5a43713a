package ect.emessager.main.store;

import android.widget.TextView;

/**
 * Caches a store row's text views; set by EmoneyRecordAdapter.newView.
 */
final class ViewHolder {
    public TextView price;
    public TextView period;
    public TextView title;
}

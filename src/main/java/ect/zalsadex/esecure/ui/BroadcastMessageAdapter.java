/*
 * Supplies rows for the broadcast message list, one per item in the list given at construction.
 * Each new row is inflated from broadcast_message_list_item, and its date and body TextViews are
 * cached in a BroadcastMessageViewHolder stored as the view's tag. Recycled rows reuse that
 * holder, so findViewById runs once per row view. Row ids are simply the positions.
 */
package ect.zalsadex.esecure.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.database.BroadcastMessage;
import ect.zalsadex.esecure.util.AppUtil;

import java.util.List;

final class BroadcastMessageAdapter extends BaseAdapter {

    final BroadcastMessageList broadcastList;
    private List<BroadcastMessage> items;

    public BroadcastMessageAdapter(BroadcastMessageList broadcastList,
            List<BroadcastMessage> items) {
        this.broadcastList = broadcastList;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
            final ViewGroup parent) {
        BroadcastMessageViewHolder holder = null;

        // A null convertView means no recycled row, so one is inflated and given a new holder;
        // otherwise the tag must be the holder set here, or the cast fails.
        if (convertView == null) {

            holder = new BroadcastMessageViewHolder(this);

            final LayoutInflater inflater = broadcastList
                    .getLayoutInflater();
            convertView = inflater.inflate(
                    R.layout.broadcast_message_list_item, null);

            holder.dateView = (TextView) convertView
                    .findViewById(R.id.date);
            holder.bodyView = (TextView) convertView
                    .findViewById(R.id.txt_body);
            convertView.setTag(holder);
        } else {
            holder = (BroadcastMessageViewHolder) convertView.getTag();
        }

        // The timestamp string is parsed with Long.parseLong before formatting, so a non-numeric
        // value throws here.
        holder.dateView.setText(AppUtil.formatTimestamp(Long
                .parseLong((((BroadcastMessage) getItem(position)).getTimestamp()))));

        holder.bodyView.setText(((BroadcastMessage) getItem(position)).getBody());
        return convertView;
    }

}

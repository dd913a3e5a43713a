/*
 * Builds the text for a tapped broadcast message and shows it in the list activity's notice
 * dialog. The text is a date label, a colon and space, the date part of the message time, a blank
 * line, then the message body.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.AdapterView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.database.BroadcastMessage;
import ect.zalsadex.esecure.util.AppUtil;

/** ListView item click: shows a broadcast message detail dialog. */
final class BroadcastItemClickListener implements AdapterView.OnItemClickListener {

    final BroadcastMessageList broadcastList;

    BroadcastItemClickListener(BroadcastMessageList broadcastList) {
        this.broadcastList = broadcastList;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {

        // The position indexes broadcastList.messages directly, so that list has to be in the same
        // order as the rows shown.
        final BroadcastMessage message = broadcastList.messages.get(position);
        String text;

        // The timestamp string is parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException here; only the text before the first space of the formatted time
        // is kept.
        text = broadcastList.getString(R.string.font_size_message_view_date)
                + ":" + " "
                + AppUtil.formatCalendarTime(Long.parseLong(message.getTimestamp()))
                        .split(" ")[0];
        text += "\n\n";
        text += message.getBody();

        // Show the message in a notice dialog
        broadcastList.showNotice(broadcastList.context, text);
    }
}

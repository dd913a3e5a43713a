/*
 * Shows each cursor row of get-emoney records as a list row: newView inflates the row layout and
 * caches its three text views in a ViewHolder tag, and bindView later fills them from three cursor
 * columns as strings, so rows the list reuses skip the view lookups.
 */
package ect.emessager.main.store;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * Lists the get-emoney records (title, price and period of each row).
 */
public final class EmoneyRecordAdapter extends CursorAdapter {
	private Context context;
	private LayoutInflater inflater;

	public EmoneyRecordAdapter(Context context, Cursor c) {
		super(context, c);
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public final void bindView(View view, Context context, Cursor cursor) {
		// The tag is always set by newView, so every view handed here carries a holder; a recycled
		// row keeps the same holder and only gets new text.
		ViewHolder vh = (ViewHolder) view.getTag();
		setTextView(vh.title, cursor.getString(cursor.getColumnIndex("upr2")));
		setTextView(vh.price, cursor.getString(cursor.getColumnIndex("upr3")));
		setTextView(vh.period, cursor.getString(cursor.getColumnIndex("upr5")));
	}

	private static void setTextView(View view, String textString) {
		((TextView) view).setText(textString);
	}

	@Override
	public final View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row the parent's layout params but
		// leaves attaching it to the list.
		View view = this.inflater.inflate(LayoutIds.store_list_item, parent, false);
		ViewHolder v = new ViewHolder();
		v.title = (TextView) view.findViewById(IdRes.item_title);
		v.price = (TextView) view.findViewById(IdRes.item_price);
		v.period = (TextView) view.findViewById(IdRes.item_period);
		view.setTag(v);
		return view;
	}
}

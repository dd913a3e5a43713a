/*
 * Binds cursor rows to multi-choice list items. The label and check state come from the two
 * columns named in AlertParams, and each row's state is pushed into the RecycleListView by cursor
 * position as it is bound.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import ect.zalsadex.esecure.R;

final class CursorChoiceAdapter extends CursorAdapter {

	private final int isCheckedColumnIndex;

	private final int labelColumnIndex;

	final AlertParams params;

	private final AlertController.RecycleListView listView;

	CursorChoiceAdapter(AlertParams alertParams, Context context,
			Cursor cursor, AlertController.RecycleListView listView) {
		super(context, cursor, false);
		params = alertParams;
		this.listView = listView;
		Cursor adapterCursor = getCursor();
		// Both column indexes are resolved once; a missing column makes construction throw
		// IllegalArgumentException.
		labelColumnIndex = adapterCursor
				.getColumnIndexOrThrow(alertParams.labelColumn);
		isCheckedColumnIndex = adapterCursor
				.getColumnIndexOrThrow(alertParams.isCheckedColumn);
	}

	public final void bindView(View view, Context context, Cursor cursor) {
		((CheckedTextView) view.findViewById(R.id.text1)).setText(cursor
				.getString(labelColumnIndex));
		// Only an integer value of exactly 1 checks the row; 0, 2 or any other value unchecks it.
		listView.setItemChecked(cursor.getPosition(), cursor
				.getInt(isCheckedColumnIndex) == 1);
	}

	public final View newView(Context context, Cursor cursor,
			ViewGroup viewGroup) {
		// Inflated with the parent for layout params but not attached, because the adapter's
		// caller attaches the row.
		return params.inflater.inflate(
				R.layout.select_dialog_multichoice, viewGroup, false);
	}
}

/*
 * Adapts a CharSequence array to multi-choice rows in an AlertController.RecycleListView, taking
 * labels and initial check states from the shared AlertParams.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

final class ArrayChoiceAdapter extends ArrayAdapter<CharSequence> {

	final AlertParams params;

	private final AlertController.RecycleListView listView;

	ArrayChoiceAdapter(AlertParams alertParams, Context context,
			CharSequence[] items, AlertController.RecycleListView listView) {
		super(context,
				R.layout.select_dialog_multichoice,
				R.id.text1, items);
		params = alertParams;
		this.listView = listView;
	}

	public final View getView(int position, View view, ViewGroup viewGroup) {
		// Inflates a fresh row on every call instead of reusing the passed view. The label comes
		// from params.items, and only a true entry within checkedItems' length marks the row
		// checked; a false entry leaves the list's state unchanged.
		View row = params.inflater.inflate(
				R.layout.select_dialog_multichoice, null);
		
		
		TextView textView = (TextView) row
				.findViewById(R.id.text1);
		textView.setText(params.items[position]);
		if (params.checkedItems != null
				&& params.checkedItems.length > position
				&& params.checkedItems[position] == true) {
			listView.setItemChecked(position, true);
		}
		
		return row;
	}
}

/*
 * On a tap in a multi-choice list, this listener reads the list's current check state for that
 * row, copies it into AlertParams.checkedItems, and passes it with the dialog and position to the
 * checkbox click listener.
 */
package ect.zalsadex.esecure.view;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceClickListener implements AdapterView.OnItemClickListener {

	final AlertParams params;

	private final AlertController.RecycleListView listView;

	private final AlertController dialogController;

	MultiChoiceClickListener(AlertParams alertParams,
			AlertController.RecycleListView listView,
			AlertController controller) {
		params = alertParams;
		this.listView = listView;
		dialogController = controller;
	}

	public final void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		// A null array, or a position past its end, skips the copy; the listener is still
		// notified.
		if ((params.checkedItems != null)
				&& (params.checkedItems.length > position))
			params.checkedItems[position] = this.listView
					.isItemChecked(position);
		params.onCheckboxClickListener.onClick(dialogController.dialogInterface,
				position, this.listView.isItemChecked(position));
	}
}

/*
 * Item click listener for multi-choice lists: it copies the clicked row's new checked state into
 * the DialogParams checked array when there is one, then reports the row and that state, with the
 * controller's dialog, to the multi-choice listener.
 */
package ect.emessager.main.shareui;

import android.view.View;
import android.widget.AdapterView;

final class MultiChoiceListener implements AdapterView.OnItemClickListener
{
	final DialogParams builder;
	private final AlertController$RecycleListView listView;
	private final AlertController controller;

	MultiChoiceListener(DialogParams paramDialogBuilder, AlertController$RecycleListView paramRecycleListView, AlertController paramAlertController)
	{
		this.builder = paramDialogBuilder;
		this.listView = paramRecycleListView;
		this.controller = paramAlertController;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		// The list has already toggled the row when this runs, so isItemChecked gives the new
		// state.
		if (this.builder.checkedItems != null)
			this.builder.checkedItems[paramInt] = this.listView.isItemChecked(paramInt);
		this.builder.onMultiChoiceClickListener.onClick(this.controller.dialog, paramInt, this.listView.isItemChecked(paramInt));
	}
}

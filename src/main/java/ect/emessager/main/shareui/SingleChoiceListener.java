/*
 * Item click listener for single-choice and plain item lists: it reports the clicked position,
 * with the controller's dialog, to the DialogParams click listener, then dismisses the dialog
 * unless the list is single-choice.
 */
package ect.emessager.main.shareui;

import android.view.View;
import android.widget.AdapterView;

final class SingleChoiceListener  implements AdapterView.OnItemClickListener
{
	final DialogParams builder;
	private final AlertController controller;

	SingleChoiceListener(DialogParams paramDialogBuilder, AlertController paramAlertController)
	{
		this.builder = paramDialogBuilder;
		this.controller = paramAlertController;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
	{
		this.builder.onClickListener.onClick(this.controller.dialog, paramInt);
		// A single-choice list stays open so the choice can still change.
		if (!this.builder.isSingleChoice)
			this.controller.dialog.dismiss();
	}
}

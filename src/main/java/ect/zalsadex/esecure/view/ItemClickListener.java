/*
 * On an item click, this listener reports the tapped position to the AlertParams click listener
 * with the dialog, then dismisses the dialog unless keepDialogOpen is set.
 */
package ect.zalsadex.esecure.view;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final AlertParams params;	
	private final AlertController dialogController;
	ItemClickListener(AlertParams alertParams,
			AlertController controller) {
		params = alertParams;
		dialogController = controller;
	}

	public final void onItemClick(AdapterView adapterView, View view, int which,
			long id) {
		params.onClickListener.onClick(dialogController.dialogInterface, which);
		if (!params.keepDialogOpen)
			dialogController.dialogInterface.dismiss();
	}
}

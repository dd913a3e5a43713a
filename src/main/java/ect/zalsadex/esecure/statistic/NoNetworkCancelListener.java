/*
 * Button listener whose only effect is to dismiss the dialog it belongs to.
 */
package ect.zalsadex.esecure.statistic;

import android.content.DialogInterface;

final class NoNetworkCancelListener implements DialogInterface.OnClickListener {
	final UpdatePromptListener parent;

	NoNetworkCancelListener(UpdatePromptListener promptListener) {
		parent = promptListener;
	}

	public final void onClick(DialogInterface dialogInterface,
			int which) {
		dialogInterface.dismiss();
	}
}

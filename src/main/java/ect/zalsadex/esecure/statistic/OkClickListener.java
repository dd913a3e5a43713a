/*
 * Dialog button handler that opens the device network settings using the context reached through
 * the prompt listener's owner chain, then dismisses the dialog.
 */
package ect.zalsadex.esecure.statistic;

import android.content.DialogInterface;

import ect.zalsadex.esecure.util.NetworkUtils;

final class OkClickListener implements DialogInterface.OnClickListener {
	final UpdatePromptListener parent;

	OkClickListener(UpdatePromptListener promptListener) {
		parent = promptListener;
	}

	public final void onClick(DialogInterface dialogInterface,
			int which) {
		NetworkUtils.openNetworkSettings(parent.owner.owner.context);
		dialogInterface.dismiss();
	}
}

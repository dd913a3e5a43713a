/*
 * Dialog button handler that only dismisses the dialog; the stored parent listener is never read.
 */
package ect.zalsadex.esecure.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
	final LoveRecommendClickListener parent;

	CancelDialogListener(LoveRecommendClickListener loveRecommendClickListener) {
		parent = loveRecommendClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

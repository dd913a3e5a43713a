package ect.zalsadex.esecure.statistic;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final UpdatePromptListener parent;

	CancelClickListener2(UpdatePromptListener promptListener) {
		parent = promptListener;
	}

	public final void onClick(DialogInterface dialogInterface,
			int which) {
		dialogInterface.dismiss();
	}
}

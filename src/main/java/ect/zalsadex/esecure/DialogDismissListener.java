/*
 * Dismisses the dialog on any button click; the which argument and the stored list are not used.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

/**
 * 对话框关闭的监听
 */
final class DialogDismissListener implements DialogInterface.OnClickListener {
	final ESecureFunctionList functionList;

	DialogDismissListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}

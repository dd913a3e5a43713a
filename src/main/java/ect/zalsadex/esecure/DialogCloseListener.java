/*
 * Dismisses the dialog on any button click; the which argument and the stored list are not used.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

/**
 * 对话框：点击后关闭对话框
 */
final class DialogCloseListener implements DialogInterface.OnClickListener {

	final ESecureFunctionList functionList;

	DialogCloseListener(ESecureFunctionList list){
		functionList = list;
	}

	public final void onClick(DialogInterface dialog, int which){
		dialog.dismiss();
	}
}

/*
 * Asks the function list to refresh on a dialog click; the dialog and the pressed button are not
 * used.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

/**
 * 屏幕刷新的事件监听
 */
final class FunctionListRefreshListener implements DialogInterface.OnClickListener {

	final ESecureFunctionList functionList;

	FunctionListRefreshListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(DialogInterface dialog, int which) {
		functionList.refresh();
		return;
	}

}

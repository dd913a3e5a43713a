/*
 * Dismisses the dialog only while the function list is non-null and not finishing, then exits the
 * application.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

/**
 * 关闭对话框并退出
 */
final class FunctionListExitListener implements DialogInterface.OnClickListener {
	final ESecureFunctionList functionList;

	FunctionListExitListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (functionList != null && !functionList.isFinishing()) {
			dialog.dismiss();
		}
		// Runs even when the list is null or already finishing.
		ESecureFunctionList.exitApplication(functionList);
		return;
	}

}

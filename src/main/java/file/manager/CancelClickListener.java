/*
 * Dialog click listener holding a FileOperations owner; its handler ignores every click and starts
 * no file operation.
 */
package file.manager;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	CancelClickListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}

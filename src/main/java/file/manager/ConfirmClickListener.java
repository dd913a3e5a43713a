/*
 * Confirm button for a conflict prompt: clears the owner's conflict choices, then resumes the
 * pending file operation through FileOperations.continueOperation.
 */
package file.manager;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	ConfirmClickListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		owner.conflictOptions.reset();
		FileOperations.continueOperation(owner);
	}
}

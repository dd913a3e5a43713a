/*
 * Handles the conflict prompt's list: row 4 sets apply-to-all, and any other row becomes the
 * choice.
 */
package file.manager;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final FileOperations owner;

	MultiChoiceListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt, boolean paramBoolean) {
		if (paramInt != 4) {
			owner.conflictOptions.choice = paramInt;
			// notify needs the manager's monitor; it wakes a thread waiting on manager for this
			// choice.
			synchronized (owner.manager) {
				owner.manager.notify();
			}
			paramDialogInterface.dismiss();
		}
		if (paramInt == 4) {
			owner.conflictOptions.applyToAll = paramBoolean;
		}
	}
}

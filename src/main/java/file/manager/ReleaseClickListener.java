/*
 * Dialog listener that stops the owner's running process, if any, and clears the reference so the
 * process is not destroyed again.
 */
package file.manager;

import android.content.DialogInterface;

final class ReleaseClickListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	ReleaseClickListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (owner.runningProcess != null) {
			owner.runningProcess.destroy();
		}
		owner.runningProcess = null;
	}
}

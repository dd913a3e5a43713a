/*
 * Dialog button listener that, on any click, asks its FileOperations owner to delete its file
 * through deleteFile.
 */
package file.manager;

import android.content.DialogInterface;

import java.io.File;

final class DeleteFileListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	DeleteFileListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		new File(owner.filePath);
		owner.deleteFile();
	}
}

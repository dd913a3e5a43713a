package file.manager;

import android.content.DialogInterface;

import java.io.File;

/**
 * Confirms deletion of the owner's current file.
 */
final class DeleteClickListener2 implements DialogInterface.OnClickListener {
	final FileOperations owner;

	DeleteClickListener2(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// The File object is discarded; only deleteFile acts.
		new File(owner.filePath);
		owner.deleteFile();
	}
}

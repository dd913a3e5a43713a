/*
 * Renames the owner's file to the name typed in the dialog, inside the manager's current
 * directory.
 */
package file.manager;

import android.content.DialogInterface;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.io.File;

final class RenameClickListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	RenameClickListener(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		String str = owner.renameInput.getText().toString();
		// For example, current path /sdcard/docs and name b.txt give /sdcard/docs/b.txt; an
		// unchanged path does nothing, and an existing target only shows a toast.
		owner.newPath = (owner.manager.getCurrentPath() + "/" + str);
		if (!owner.newPath.equals(owner.filePath)) {
			if (new File(owner.newPath).exists()) {
				Toast.makeText(owner.manager, R.string.esecure_rename_failed, 2000).show();
			} else {
				owner.renameFile();
			}
		}
	}
}

/*
 * Carries out the choice from a group's long-press menu. Item 0 opens a confirmation whose two
 * buttons share one DeleteItemListener, which deletes only on the positive button. Item 1 opens an
 * input dialog prefilled with the current name, and RenameCallback applies the result. Both pass
 * on position, the group index decoded when the menu opened.
 */
package file.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ect.zalsadex.esecure.R;

import file.manager.util.DialogFactory;

final class LibraryMenuListener implements
        DialogInterface.OnClickListener {


    final LibraryLongClickListener parent;
    private final int position;
    private final FileManager manager;

    LibraryMenuListener(LibraryLongClickListener listener, int position, FileManager manager) {
        parent = listener;
        this.position = position;
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // Read when an item is picked; for a group named Docs the delete prompt ends with "Docs
        // ?", and the rename title ends with Docs.
        String name = parent.dialog.groupNames.get(position);
	    switch(i) {
	     	case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(manager);
                DialogInterface.OnClickListener onclicklistener = new DeleteItemListener(this, position);
                builder
                    .setTitle(LibraryDialog.fileManager.getString(R.string.file_manager_delete_file_storage))
                    .setMessage(
                        (new StringBuilder(
                        String.valueOf(LibraryDialog.fileManager.getString(R.string.file_manager_ok_is_delete))))
                            .append(name).append(" ?")
                            .toString())
                    .setPositiveButton(manager.okText, onclicklistener)
                    .setNegativeButton(manager.cancelText, onclicklistener)
                    .create()
                    .show();
                break;

	     	case 1:
                RenameCallback callback = new RenameCallback(this, position);
                DialogFactory
                        .createInputDialog(
                                manager,
                                (new StringBuilder(
                                        String.valueOf(LibraryDialog.fileManager.getString(R.string.file_manager_rename_storage))))
                                        .append(name)
                                        .toString(),
                                LibraryDialog.fileManager.getString(R.string.file_manager_new_storage_name), name,
                                manager.okText, manager.cancelText,
                                callback).show();
                break;
        }
    }
}

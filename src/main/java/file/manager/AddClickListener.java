/*
 * Asks the user for a name for a new file library and hands the answer to AddConfirmCallback,
 * which reads this listener's dialog field to append the group.
 */
package file.manager;

import android.view.View;

import ect.zalsadex.esecure.R;

import file.manager.util.DialogFactory;

final class AddClickListener implements View.OnClickListener {

    final LibraryDialog dialog;
    private final FileManager manager;

    AddClickListener(LibraryDialog librarydialog, FileManager filecontroller) {
        dialog = librarydialog;
        manager = filecontroller;
    }

    @Override
    public final void onClick(View view) {
        // The prompt text comes from the static LibraryDialog.fileManager, while manager is the
        // context the input dialog is built on.
        AddConfirmCallback callback = new AddConfirmCallback(this);
        DialogFactory.createInputDialog(manager, LibraryDialog.fileManager.
                getString(R.string.file_manager_add_file_storage), LibraryDialog.fileManager.getString(R.string.file_manager_file_storage_name), null, manager.okText, manager.cancelText, callback).show();
    }
}

/*
 * Shows a list dialog titled with the item's file name. The index of the tapped entry is mapped
 * through ACTIONS to an action number, and the shared FileOperations is pointed at this item
 * before runAction runs.
 */
package file.manager;

import android.content.DialogInterface;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import java.io.File;

/**
 * The long-press menu of one item; each entry runs an action of FileOperations on it.
 */
final class FileOptionsDialog implements DialogInterface.OnClickListener {
    /** The FileOperations action of each entry. */
    private static final int[] ACTIONS = {0, 1, 2, 3, 6, 7, 8};
    private final FileManager manager;
    private String path;

    FileOptionsDialog(FileManager manager) {
        this.manager = manager;
    }

    void setPath(String path) {
        this.path = path;
    }

    void show() {
        String[] entries = {manager.getString(R.string.file_manager_open), manager.getString(R.string.file_manager_rename),
                manager.getString(R.string.file_manager_file_delete_2), manager.getString(R.string.file_manager_permissions),
                manager.getString(R.string.file_manager_copy), manager.getString(R.string.file_manager_cut),
                manager.getString(R.string.file_manager_add_to_library)};
        new AlertDialogBuilder(manager).setTitle(new File(path).getName()).setItems(entries, this).create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Path and name are set again on each click because FileOperations is shared and may still
        // hold a different item.
        manager.fileOperations.setPath(path);
        manager.fileOperations.setFileName(new File(path).getName());
        manager.fileOperations.runAction(ACTIONS[which]);
    }
}

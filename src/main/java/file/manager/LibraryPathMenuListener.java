/*
 * Handles the menu shown for one stored path in a library. Item 0 asks for confirmation and leaves
 * removal to DeleteConfirmListener with the saved group and child indices. Item 1 opens the path's
 * parent folder in the file manager and closes the library dialog.
 */
package file.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ect.zalsadex.esecure.R;

final class LibraryPathMenuListener implements
        DialogInterface.OnClickListener {

    final LibraryLongClickListener parent;
    private final FileManager manager;
    private final String displayName;
    private final String fullPath;
    private final int groupIndex;
    private final int childIndex;


    LibraryPathMenuListener(LibraryLongClickListener listener, FileManager manager, String displayName, String fullPath, int groupIndex, int childIndex) {
        parent = listener;
        this.manager = manager;
        this.displayName = displayName;
        this.fullPath = fullPath;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
        case 0: 
                AlertDialog.Builder builder = new AlertDialog.Builder(manager);
                DialogInterface.OnClickListener onclicklistener = new DeleteConfirmListener(this, groupIndex, childIndex);
            // The prompt names the short displayName, while removal goes by index, not by
            // fullPath.
            builder
                    .setTitle(LibraryDialog.fileManager.getString(R.string.file_manager_from_file_storage_todelete))
                    .setMessage(
                            (new StringBuilder(
                                    String.valueOf(LibraryDialog.fileManager.getString(R.string.file_manager_ok_is_delete))))
                                    .append(displayName).append(" ?").toString())
                    .setPositiveButton(manager.okText, onclicklistener)
                    .setNegativeButton(manager.cancelText, onclicklistener).create().show();
            break;

        case 1: 
                // Derives the parent folder: "/sdcard/music/" loses its trailing slash, then
                // everything from the last "/", giving "/sdcard". "/a" leaves an empty string,
                // which becomes "/", and "/" itself is kept. fullPath must contain a "/", or
                // substring gets index -1 and throws.
                String folder = fullPath;
            if (!folder.equals("/")) {
                if (folder.endsWith("/")) {
                    folder = folder.substring(0, folder.length() - 1);
                }
                folder = folder.substring(0, folder.lastIndexOf("/"));
                if (folder.equals("")) {
                    folder = "/";
                }
            }
            manager.showDirectory(folder, true);
            parent.dialog.dismiss();
            break;
        }
    }
}

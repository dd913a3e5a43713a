package file.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;

import ect.zalsadex.esecure.R;

/**
 * Menu handler for a child path: item 0 asks to delete it, item 1 opens its parent folder.
 */
final class DeleteClickListener implements
        DialogInterface.OnClickListener {

    final ItemLongClickListener parent;
    private final FileManager manager;
    private final String displayName;
    private final String fullPath;
    private final int groupIndex;
    private final int childIndex;


    DeleteClickListener(ItemLongClickListener itemlongclicklistener, FileManager filecontroller, String s, String s2, int k, int j) {
        parent = itemlongclicklistener;
        manager = filecontroller;
        displayName = s;
        fullPath = s2;
        groupIndex = k;
        childIndex = j;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        switch (i) {
        case 0: 
                AlertDialog.Builder builder = new AlertDialog.Builder(manager);
                DialogInterface.OnClickListener onclicklistener = new DeleteConfirmListener(this, groupIndex, childIndex);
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
                FileManager filecontroller = manager;
                String s = fullPath;
            // Parent folder of the path, for example "/sdcard/a/" becomes "/sdcard" and "/a"
            // becomes "/"; the root stays "/".
            if (!s.equals("/")) {
                if (s.endsWith("/")) {
                    s = s.substring(0, s.length() - 1);
                }
                s = s.substring(0, s.lastIndexOf("/"));
                if (s.equals("")) {
                    s = "/";
                }
            }
            filecontroller.showDirectory(s, true);
            // Dialog is closed after navigating so the file list is visible.
            parent.dialog.dismiss();
            break;
        }
    }
}

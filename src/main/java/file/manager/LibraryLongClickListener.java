package file.manager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ect.zalsadex.esecure.R;

import file.manager.util.FileStringUtils;

import java.util.ArrayList;

/**
 * Long press opens a menu: delete or navigate for a child path, delete or rename for a group.
 */
final class ItemLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final LibraryDialog dialog;
    private final FileManager manager;

    ItemLongClickListener(LibraryDialog librarydialog, FileManager filecontroller) {
        dialog = librarydialog;
        manager = filecontroller;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Packed position from ExpandableListView: bits 32 to 47 give the group, the low 16 bits
        // the child.
        int k = (int) ((l >> 32) & 65535L);
        int j = (int) (65535L & l);
        // The sign bit is set only for child positions, so negative means a child was pressed.
        if (l < 0L) {
       		String s = (String) ((ArrayList) dialog.childPaths.get(k)).get(j);
            String s2 = FileStringUtils.getLastSegment(s);
            CharSequence content[] = {
                    LibraryDialog.fileManager.getString(R.string.file_manager_file_storage_delete)
            };
            AlertDialog.Builder builder1 = new AlertDialog.Builder(manager);
            builder1.setItems(content,
                    new DeleteClickListener(this, manager, s2, s, k, j));
            builder1.setNegativeButton(LibraryDialog.closedText,
                    new NoOpListener(this)).create().show();
        } else {
                CharSequence content[] = { LibraryDialog.fileManager.getString(R.string.file_manager_file_delete_2), LibraryDialog.fileManager.getString(R.string.file_manager_rename_name) };
            AlertDialog.Builder builder = new AlertDialog.Builder(manager);
            builder.setItems(content, new ItemActionListener(this, k, manager));
            builder.setNegativeButton(LibraryDialog.closedText, new CancelListener(this)).create().show();
        }
        // Always consumes the long press so no normal click follows it.
        return true;
    }
}

/*
 * Opens a menu when a library row is long-pressed. A child row gets a one-item menu for removing
 * that path, handled by LibraryPathMenuListener; a group row gets a delete-or-rename menu, handled
 * by LibraryMenuListener. Both receive the decoded indices. The long press is always reported as
 * consumed.
 */
package file.manager;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import ect.zalsadex.esecure.R;

import file.manager.util.FileStringUtils;

final class LibraryLongClickListener implements
        AdapterView.OnItemLongClickListener {

    final LibraryDialog dialog;
    private final FileManager manager;

    LibraryLongClickListener(LibraryDialog dialog, FileManager manager) {
        this.dialog = dialog;
        this.manager = manager;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long packedPosition) {
        // The id is a BaseExpandableListAdapter combined id: the sign bit is set for a child, the
        // group sits in the upper half and the child in the lower. Only 16 bits of each are kept,
        // so indices must stay below 65536. For example, group 2 with child 3 gives a negative id
        // decoding to 2 and 3.
        int group = (int) ((packedPosition >> 32) & 65535L);
        int child = (int) (65535L & packedPosition);
        if (packedPosition < 0L) {
       		String path = dialog.childPaths.get(group).get(child);
            String name = FileStringUtils.getLastSegment(path);
            CharSequence content[] = {
                    LibraryDialog.fileManager.getString(R.string.file_manager_file_storage_delete)
            };
            AlertDialog.Builder builder1 = new AlertDialog.Builder(manager);
            builder1.setItems(content,
                    new LibraryPathMenuListener(this, manager, name, path, group, child));
            builder1.setNegativeButton(LibraryDialog.closedText,
                    new NoOpListener(this)).create().show();
        } else {
                CharSequence content[] = { LibraryDialog.fileManager.getString(R.string.file_manager_file_delete_2), LibraryDialog.fileManager.getString(R.string.file_manager_rename_name) };
            AlertDialog.Builder builder = new AlertDialog.Builder(manager);
            builder.setItems(content, new LibraryMenuListener(this, group, manager));
            builder.setNegativeButton(LibraryDialog.closedText, new CancelListener(this)).create().show();
        }
        return true;
    }
}

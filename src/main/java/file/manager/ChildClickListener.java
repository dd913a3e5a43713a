/*
 * Handles taps on a stored path inside a library group: in mode 0 it returns false and does
 * nothing else, otherwise it opens the path as a directory or selects it as a file, then closes
 * the dialog.
 */
package file.manager;

import android.view.View;
import android.widget.ExpandableListView;

import file.manager.util.FileStringUtils;

import java.io.File;

final class ChildClickListener implements
        ExpandableListView.OnChildClickListener {
    final LibraryDialog dialog;
    private final FileManager manager;

    ChildClickListener(LibraryDialog dialog, FileManager manager) {
        this.dialog = dialog;
        this.manager = manager;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandablelistview, View view, int parent, int child, long l) {
        boolean flag = false;
        if (dialog.mode == 0) {
            flag = false;
        } else {
            // open a folder or select a file
            String s = dialog.childPaths.get(parent).get(child);
            File file = new File(s);
            // A path that no longer exists leaves the dialog open, yet the tap is still reported
            // as handled.
            if (file.exists()) {
                if (file.isDirectory()) {
                    manager.showDirectory(s, true);   // open
                } else {
                    // The file name and path are stored in fileOperations before runAction, so the
                    // action works on this file.
                    manager.fileOperations.setFileName(FileStringUtils.getFileName(s));     // select
                    manager.fileOperations.setPath(s);
                    manager.fileOperations.runAction(5);
                }
                dialog.dismiss();
            }
            flag = true;
        }
        return flag;
    }
}

/*
 * Handles taps on a library group header. When dialog.mode is 0, it adds paths to that group's
 * child list and closes the dialog, returning true so the tap does not toggle the group. In any
 * other mode it returns false and the list handles the tap itself. A path already in the group is
 * not added again.
 */
package file.manager;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.util.ArrayList;

final class GroupClickListener implements
        ExpandableListView.OnGroupClickListener {
    final LibraryDialog dialog;
    private final FileManager manager;


    GroupClickListener(LibraryDialog dialog, FileManager manager) {
        this.dialog = dialog;
        this.manager = manager;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
        boolean flag = false;
        if (dialog.mode == 0) {
	        ArrayList<String> paths = dialog.childPaths.get(i);
            flag = true;
	        // Outside select mode a single selectedPath is added; otherwise every selected item of
	        // the listing.
	        if (!FileManager.selectMode) {
		        // A duplicate shows the path followed by the subsist text and returns false, so
		        // the dialog stays open and the list may expand or collapse the group.
		        if (paths.contains(dialog.selectedPath)) {
                    Toast.makeText(manager,
                            (new StringBuilder())
                                    .append(dialog.selectedPath)
                                    .append(LibraryDialog.fileManager.getString(R.string.file_manager_subsist))
                                    .toString(), Toast.LENGTH_SHORT).show();
                    return false;
                }

                paths.add(dialog.selectedPath);
            } else {
                ArrayList<FileItem> items = LibraryDialog.fileManager.getFileItems();
                ArrayList<Integer> selected = LibraryDialog.fileManager.getSelectedIndices();
                int j = 0;
                // Each entry of selected indexes into items; a path already present is skipped
                // without a message, including one added earlier in this same loop.
                for (int k = selected.size(); j < k; j++) {
                    String path = items.get(selected.get(j)).getPath();
                    if (!paths.contains(path)) {
                        paths.add(path);
                    }
                }
            }
            dialog.dismiss();
        }
        return flag;
    }
}

package file.manager;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.util.ArrayList;

/**
 * Handles group clicks; only acts in mode '\0', adding paths to the clicked library.
 */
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
        // In any other mode returning false lets the list expand or collapse the group normally.
        if (dialog.mode == 0) {
	        ArrayList arraylist = (ArrayList) dialog.childPaths.get(i);
            flag = true;
            FileManager filecontroller = manager;
	        // Outside select mode a single selectedPath is added; otherwise every selected item of
	        // the listing.
	        if (!FileManager.selectMode) {
		        // A duplicate path only shows a toast and leaves the dialog open.
		        if (arraylist.contains(dialog.selectedPath)) {
                    Toast.makeText(manager,
                            (new StringBuilder())
                                    .append(dialog.selectedPath)
                                    .append(LibraryDialog.fileManager.getString(R.string.file_manager_subsist))
                                    .toString(), 0).show();
                    // Returns false here, unlike the success path, so the group still toggles.
                    return false;
                }

                arraylist.add(dialog.selectedPath);
            } else {
                ArrayList<FileItem> arraylist1 = LibraryDialog.fileManager.getFileItems();
                ArrayList arraylist2 = LibraryDialog.fileManager.getSelectedIndices();
                int j = 0;
                // Paths already in the library are skipped, so repeats never get stored twice.
                for (int k = arraylist2.size(); j < k; j++) {
                    String s = ((FileItem) arraylist1.get(((Integer) arraylist2.get(j)).intValue())).getPath();
                    if (!arraylist.contains(s)) {
                        arraylist.add(s);
                    }
                }
            }
            dialog.dismiss();
        }
        return flag;
    }
}

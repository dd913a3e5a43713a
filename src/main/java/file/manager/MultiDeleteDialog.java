/*
 * Lists the given items with check boxes and keeps their checked state in a boolean array. On OK,
 * the indices of the checked rows and the list of items are handed to a DeleteFilesThread. The
 * thread is started after processedCount is reset to 0, and message 13 is sent right after it
 * starts.
 */
package file.manager;

import android.content.DialogInterface;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import java.util.ArrayList;

/**
 * Lists the items of the folder with check boxes; OK deletes the checked ones.
 */
final class MultiDeleteDialog implements DialogInterface.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    private final FileManager manager;
    private ArrayList<FileItem> entries;
    /** Kept up to date by the dialog. */
    private boolean[] checked;

    MultiDeleteDialog(FileManager manager) {
        this.manager = manager;
    }

    void setEntries(ArrayList<FileItem> entries) {
        // A private copy, so the indices of the checked rows still match these items even if the
        // folder listing changes while the dialog is open.
        this.entries = new ArrayList<FileItem>(entries);
        // One flag per item, all false at first.
        checked = new boolean[entries.size()];
    }

    void show() {
        String[] names = new String[entries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = entries.get(i).getName();
        }
        new AlertDialogBuilder(manager).setTitle(manager.getString(R.string.file_manager_multi_delete))
                .setMultiChoiceItems(names, checked, this)
                .setPositiveButton(manager.okText, this).setNegativeButton(manager.cancelText, this).create().show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel and dismissal delete nothing.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        ArrayList<Integer> indices = new ArrayList<Integer>();
        for (int i = 0; i < checked.length; i++) {
            if (checked[i]) {
                indices.add(i);
            }
        }
        // Reset before the thread starts, so counting begins at zero for this run.
        manager.processedCount = 0;
        new DeleteFilesThread(manager, indices, entries).start();
        manager.messageHandler.sendEmptyMessage(13);
    }
}

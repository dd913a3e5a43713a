/*
 * Handles a tap on a row. In select mode it toggles the row's selection; otherwise it opens the
 * item through action 0 of FileOperations. If run() is called off the main thread, it posts itself
 * to messageHandler and returns, and the second call does the work. selectionState.active is true
 * from construction until that work begins.
 */
package file.manager;

import android.os.Looper;

import java.util.TimerTask;

/**
 * Opens the tapped item, or in select mode selects or unselects it. Started on a timer thread, it
 * runs again on the UI thread.
 */
final class ItemOpenTask extends TimerTask {
    final FileManager fileManager;
    private final int position;

    ItemOpenTask(FileManager fileManager, int position) {
        this.fileManager = fileManager;
        this.position = position;
        // Marked active here and cleared when the task actually runs on the main thread.
        fileManager.selectionState.active = true;
    }

    @Override
    public void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            fileManager.messageHandler.post(this);
            return;
        }
        fileManager.selectionState.active = false;
        FileItem item = fileManager.getFileItems().get(position);
        if (FileManager.selectMode) {
            // The cast to Integer makes remove() look for the value, not the index. If the
            // position was not in the list, it is added, which toggles it.
            if (!fileManager.getSelectedIndices().remove((Integer) position)) {
                fileManager.getSelectedIndices().add(position);
            }
            item.selected = !item.selected;
            fileManager.fileAdapter.notifyDataSetChanged();
        } else {
            fileManager.fileOperations.setPath(item.getPath());
            fileManager.fileOperations.setFileName(item.getName());
            fileManager.fileOperations.runAction(0);
        }
    }
}

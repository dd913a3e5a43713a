/*
 * Finishes a drag started by SelectionStartListener: it stops the tilt sensor, resolves the source
 * and target paths, and either asks whether to copy or cut or hands the item back to
 * fileOperations.
 */
package file.manager;

import android.content.DialogInterface;

import ect.zalsadex.esecure.R;

import file.manager.util.FileStringUtils;

import java.io.File;

final class FileMoveHandler implements DropListener {
    final FileManager fileManager;

    FileMoveHandler(FileManager manager) {
        this.fileManager = manager;
    }

    /**
     * i indexes the items of the pending selection captured at drag start, which must be non-null;
     * j indexes the visible list, with -1 meaning the current directory itself.
     */
    public final void onDrop(int i, int j) {
        if (fileManager.sensorRegistered) {
            fileManager.sensorRegistered = false;
            fileManager.sensorManager.unregisterListener(this.fileManager.tiltListener);
        }
        this.fileManager.moveInProgress = false;
        this.fileManager.sourcePath = this.fileManager.pendingSelection.items.get(i).getPath();
        if (j == -1) {
            this.fileManager.targetPath = this.fileManager.getCurrentPath();
        } else {
            this.fileManager.targetPath = this.fileManager.getFileItems().get(j).getPath();
        }
        boolean isNotMoving = fileManager.targetPath.equals(fileManager.sourcePath);
        // A drop onto a different directory, e.g. /d/a.txt onto /d/sub, opens a non-cancelable
        // copy or cut dialog; a drop onto a different plain file does nothing.
        if ((new File(fileManager.targetPath)).isDirectory() && !isNotMoving) {
            ect.zalsadex.esecure.view.AlertDialogBuilder dialog = new ect.zalsadex.esecure.view.AlertDialogBuilder(this.fileManager);
            DialogInterface.OnClickListener listener = new CopyMoveDialogListener(this);
            dialog.setTitle(fileManager.getString(R.string.file_manager_copy_3))
                    .setMessage(new StringBuilder(String.valueOf(fileManager.getString(R.string.file_manager_from))).append(fileManager.sourcePath).append(fileManager.getString(R.string.file_manager_from_to_2)).append(fileManager.targetPath).toString())
                    .setPositiveButton(fileManager.getString(R.string.file_manager_copy_to_2), listener)
                    .setNeutralButton(fileManager.getString(R.string.file_manager_cut_2), listener)
                    .setNotCancelable()
                    .setNegativeButton(fileManager.cancelText, listener)
                    .create().show();
        } else if (isNotMoving) {
            // Dropping an item on itself selects it and runs action 5 with its name and path.
            fileManager.fileOperations.setFileName(FileStringUtils.getFileName(fileManager.targetPath));
            fileManager.fileOperations.setPath(fileManager.targetPath);
            fileManager.fileOperations.selectItem(i);
            fileManager.fileOperations.runAction(5);
        }
    }
}

/*
 * Carries out the answer to the drop dialog built by FileMoveHandler, transferring either the
 * multi-selection or the single dragged path to the drop target, then forgetting the pending
 * selection.
 */
package file.manager;

import android.content.DialogInterface;

import java.util.ArrayList;

final class CopyMoveDialogListener implements DialogInterface.OnClickListener {
    final FileMoveHandler handler;

    CopyMoveDialogListener(FileMoveHandler fileMoveHandler) {
        this.handler = fileMoveHandler;
    }

    /**
     * The neutral button cuts, the positive one copies, the negative one cancels.
     */
    public final void onClick(DialogInterface dialog, int whichButton) {
        ArrayList arrayList = null;
        switch (whichButton) {
        case DialogInterface.BUTTON_NEUTRAL:
            // In select mode the paths come from the selection captured when the drag began;
            // outside select mode, or if that yields null, the one dragged sourcePath is used
            // instead.
            if (FileManager.selectMode) {
                arrayList = FileManager.getSelectedPaths(this.handler.fileManager.pendingSelection);
            }

            if (arrayList == null) {
                arrayList = new ArrayList();
                arrayList.add(this.handler.fileManager.sourcePath);
            }
            // The third argument true marks the transfer as a cut; the positive branch below
            // passes false.
            this.handler.fileManager.fileOperations.transferFiles(arrayList, this.handler.fileManager.targetPath, true);
            break;
        case DialogInterface.BUTTON_POSITIVE:
            ArrayList array = null;
            if (FileManager.selectMode) {
                array = FileManager.getSelectedPaths(this.handler.fileManager.pendingSelection);
            }

            if (array == null) {
                array = new ArrayList();
                array.add(this.handler.fileManager.sourcePath);
            }
            this.handler.fileManager.fileOperations.transferFiles(array, this.handler.fileManager.targetPath, false);
            break;
        case 0:
        case 1:
        case DialogInterface.BUTTON_NEGATIVE:
        }
        // Runs for every button, so a cancelled dialog also drops the pending selection.
        this.handler.fileManager.pendingSelection = null;
    }
}

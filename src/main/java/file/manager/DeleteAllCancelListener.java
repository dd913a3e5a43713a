/*
 * A dialog button handler that leaves selection mode. It hides the delete panel, resets the
 * FileManager selection and has the adapter redraw the list without marks.
 */
package file.manager;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the delete panel and drops the selection.
 */
final class DeleteAllCancelListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    DeleteAllCancelListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        // selectMode is static, so this turns selection off for every FileManager.
        FileManager.selectMode = false;
        fileManager.deletePanel.setVisibility(View.GONE);
        fileManager.resetSelection();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

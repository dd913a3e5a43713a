package file.manager;

import android.content.DialogInterface;
import android.view.View;

/**
 * Closes the encrypt panel and drops the selection.
 */
final class EntryAllCancelListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    EntryAllCancelListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        FileManager.selectMode = false;
        fileManager.entryPanel.setVisibility(View.GONE);
        fileManager.resetSelection();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

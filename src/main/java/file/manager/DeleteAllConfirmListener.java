/*
 * Starts deleting everything. It zeroes processedCount, leaves selection mode and hides the panel.
 * It then runs DeleteFilesThread over every index from selectAll against a copy of fileItems, and
 * redraws the list.
 */
package file.manager;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Deletes every item of the folder.
 */
final class DeleteAllConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    DeleteAllConfirmListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        fileManager.processedCount = 0;
        FileManager.selectMode = false;
        fileManager.deletePanel.setVisibility(View.GONE);
        new DeleteFilesThread(fileManager, fileManager.selectAll(), new ArrayList<FileItem>(fileManager.fileItems)).start();
        // Sent right after start, so this message can be handled while the thread is still
        // deleting.
        fileManager.messageHandler.sendEmptyMessage(13);
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

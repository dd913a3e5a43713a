/*
 * Starts encrypting everything. It zeroes processedCount, leaves selection mode and hides the
 * panel. It then runs EncryptFilesThread over every index from selectAll and redraws the list.
 */
package file.manager;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Encrypts every file of the folder.
 */
final class EncryptAllConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    EncryptAllConfirmListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        fileManager.processedCount = 0;
        FileManager.selectMode = false;
        fileManager.encryptPanel.setVisibility(View.GONE);
        // The thread gets a copy of fileItems, so its indices stay valid if the listing changes
        // while it runs.
        new EncryptFilesThread(menuListener, fileManager.selectAll(), new ArrayList<FileItem>(fileManager.fileItems)).start();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

/*
 * Starts decrypting everything. It zeroes decryptCount, which DecryptFilesThread counts up once
 * per item, leaves selection mode and hides the panel. It then runs the thread over every index
 * from selectAll and redraws the list.
 */
package file.manager;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Decrypts every encrypted file of the folder.
 */
final class DecryptAllConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    DecryptAllConfirmListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        fileManager.decryptCount = 0;
        FileManager.selectMode = false;
        fileManager.decryptPanel.setVisibility(View.GONE);
        // The thread gets a copy of fileItems, so its indices stay valid if the listing changes
        // while it runs.
        new DecryptFilesThread(menuListener, fileManager.selectAll(), new ArrayList<FileItem>(fileManager.fileItems)).start();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

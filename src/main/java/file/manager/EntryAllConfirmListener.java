package file.manager;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Encrypts every file of the folder.
 */
final class EntryAllConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    EntryAllConfirmListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        fileManager.processedCount = 0;
        FileManager.selectMode = false;
        fileManager.entryPanel.setVisibility(View.GONE);
        new DecryptThread(menuListener, fileManager.selectAll(), new ArrayList<FileItem>(fileManager.fileItems)).start();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

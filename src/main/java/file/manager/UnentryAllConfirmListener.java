package file.manager;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * Decrypts every encrypted file of the folder.
 */
final class UnentryAllConfirmListener implements DialogInterface.OnClickListener {
    final MenuClickListener menuListener;

    UnentryAllConfirmListener(MenuClickListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileManager fileManager = menuListener.fileManager;
        fileManager.unentryCount = 0;
        FileManager.selectMode = false;
        fileManager.unentryPanel.setVisibility(View.GONE);
        new UnentryThread(menuListener, fileManager.selectAll(), new ArrayList<FileItem>(fileManager.fileItems)).start();
        fileManager.fileAdapter.notifyDataSetChanged();
    }
}

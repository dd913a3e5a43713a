/*
 * Applies a finished folder scan: message 4097 from SecurePhotoFolderLoader installs a fresh
 * SecurePhotoFolderAdapter on the grid.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 更新界面UI的Handler
 *
 */
final class SecurePhotoFolderHandler extends Handler {
    final SecurePhotoFolder folder;

    /**
     * 构造函数，初始化成员变量folder
     * @param photoFolder SecurePhotoFolder
     */
    SecurePhotoFolderHandler(final SecurePhotoFolder photoFolder) {
        folder = photoFolder;
    }

    @Override
    public final void handleMessage(final Message msg) {

        switch (msg.what) {
        case 4097:
            // A new adapter per scan; notifyDataSetChanged on it then starts its thumbnail worker
            // thread.
            folder.photoGrid.setAdapter(new SecurePhotoFolderAdapter(folder));
            ((SecurePhotoFolderAdapter) folder.photoGrid.getAdapter())
                    .notifyDataSetChanged();
            break;
        default:
            break;
        }

        super.handleMessage(msg);
    }
}

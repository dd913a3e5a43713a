/*
 * Background task that scans SecurePhotoFolder.selectedFolder, turns each non-directory path into
 * a FileItem, then tells the handler with message 4097.
 */
package ect.zalsadex.esecure.ui;

import android.os.Message;

import file.manager.FileItem;

import java.util.ArrayList;

/**
 * 找出目标文件夹下的所有文件
 *
 */
final class SecurePhotoFolderLoader implements Runnable{

    final SecurePhotoFolder folder;

    SecurePhotoFolderLoader(final SecurePhotoFolder photoFolder) {
        folder = photoFolder;
    }

	@Override
	public final void run() {
		folder.scanFolder(SecurePhotoFolder.selectedFolder);
		// No paths means no message, so the grid isn't rebuilt.
		if (folder.imagePaths != null && !folder.imagePaths.isEmpty()) {
			// Items are appended; an existing list is not cleared first.
			if (folder.fileItems == null) {
				folder.fileItems = new ArrayList<FileItem>();
			}

			FileItem fileItem;
			for (String s : folder.imagePaths) {
				fileItem = new FileItem(s);
				if (!fileItem.isDirectory()) {
					folder.fileItems.add(fileItem);
				}
			}

			Message msg = folder.handler.obtainMessage();
			msg.what = 4097;
			folder.handler.sendMessage(msg);
		}
	}
}

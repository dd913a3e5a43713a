/*
 * Background thread that empties the temp directory, removing subfolders with their contents, and
 * stops between entries once FileManager.cancelled is set.
 */
package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.common.AppPaths;
import ect.zalsadex.esecure.util.AppUtil;

import file.manager.FileManager;

import java.io.File;

/**
 * 异步删除临时文件夹里面的文件
 *
 */
final class FileCleanThread extends Thread {

    final SecurePhotoActivity activity;

    FileCleanThread(final SecurePhotoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void run() {
		File file = new File(AppPaths.tempDir);
		File[] files = file.listFiles();
		if (files != null) {
			// Clears a stale cancel first so an earlier cancellation doesn't abort this run.
			if (FileManager.cancelled) {
				FileManager.cancelled = false;
			}
			for (File f : files) {
				if (FileManager.cancelled) {
					return;
				}
				if (f.isDirectory()) {
					AppUtil.deleteFolder(f.getPath());
					AppUtil.clearFolderContents(f.getPath());
					// File.delete removes only empty directories, hence the emptying first.
					if (f.exists()) {
						f.delete();
					}
				} else {
					f.delete();
				}
			}
		}
	}
}

/*
 * Empties the app's temp directory on a background thread, deleting each entry in turn until the
 * shared static cancel flag is set.
 */
package file.manager;

import ect.zalsadex.esecure.common.AppPaths;

import java.io.File;

final class ClearDirectoryThread extends Thread {
    final FileManager fileManager;

    ClearDirectoryThread(FileManager manager) {
        this.fileManager = manager;
    }

    public final void run() {
        File tempDir = new File(AppPaths.tempDir);

        File[] files = tempDir.listFiles();

        // listFiles returns null when the path is not a readable directory, and then nothing is
        // deleted.
        if (files != null) {
            // Clearing the flag here forgets a cancel left over from an earlier run, while a
            // cancel raised during this run still stops the loop before the next entry.
            FileManager.cancelled = false;
            int i = 0;
            int size = files.length;
            for (; i < size; i++) {
                File f = files[i];
                if (FileManager.cancelled) {
                    break;
                }
                if (f.isDirectory()) {
                    ect.zalsadex.esecure.util.AppUtil.deleteFolder(f.getPath());
                    ect.zalsadex.esecure.util.AppUtil.clearFolderContents(f.getPath());
                    if (f.exists()) {
                        f.delete();
                    }
                } else {
                    this.fileManager.deleteFile(f);
                }
            }
        }
    }
}

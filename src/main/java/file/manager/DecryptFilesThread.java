package file.manager;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Decrypts the selected ".fe2" files of a snapshot with the stored key; files under another key
 * are queued for the password dialog (what 59).
 */
final class DecryptFilesThread extends Thread {
    final MenuClickListener menuListener;
    private final ArrayList indices;
    private final ArrayList entries;

    DecryptFilesThread(MenuClickListener listener, ArrayList indexList, ArrayList entryList) {
        this.menuListener = listener;
        this.indices = indexList;
        this.entries = entryList;
    }

    @Override
    public void run() {
        FileManager fileManager = menuListener.fileManager;
        // Each index is a position in the snapshot. Every one is counted, whether or not it gets
        // decrypted.
        for (Iterator iterator = indices.iterator(); iterator.hasNext(); ) {
            FileItem item = (FileItem) entries.get((Integer) iterator.next());
            fileManager.decryptCount++;
            if (item.name.endsWith(".fe2") && !item.directory) {
                // An empty key makes decryptFile use the stored key.
                fileManager.decryptFile(item.path, "");
            }
        }
        // Sent once after the loop, even when nothing was decrypted.
        fileManager.messageHandler.sendEmptyMessage(53);
        // Cleared before 59 is sent, so the next run starts without it.
        if (fileManager.keyMismatch) {
            fileManager.keyMismatch = false;
            fileManager.messageHandler.sendEmptyMessage(59);
        }
    }
}

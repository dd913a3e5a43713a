/*
 * Runs on a background thread and reports to the file manager only through its message handler,
 * sharing processedCount with the code that starts it.
 */
package file.manager;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Encrypts the selected items of a snapshot in order, stops on the first locked file, and signals
 * when all are done.
 */
final class EncryptFilesThread extends Thread {
    final MenuClickListener menuListener;
    private final ArrayList indices;
    private final ArrayList entries;

    EncryptFilesThread(MenuClickListener listener, ArrayList indexList, ArrayList entryList) {
        this.menuListener = listener;
        this.indices = indexList;
        this.entries = entryList;
    }

    public final void run() {
        Iterator iterator = this.indices.iterator();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            // Counted before the checks below, so skipped names still move the count toward the
            // total.
            this.menuListener.fileManager.processedCount++;
            File file = new File(((FileItem) entries.get(i)).path);
            // On a locked file the loop ends after the reset, so completion message 54 is never
            // sent for this batch.
            if (FileManager.isLocked(file)) {
                Message msg1 = this.menuListener.fileManager.messageHandler.obtainMessage();
                msg1.what = 58;
                this.menuListener.fileManager.messageHandler.sendMessage(msg1);
                this.menuListener.fileManager.resetSelection();
                // the list is redrawn on the UI thread (17)
                this.menuListener.fileManager.messageHandler.sendEmptyMessage(17);
                break;
            }
            String name = ((FileItem) entries.get(i)).name;
            // Names already containing .fe2 are left as they are but still counted.
            if (!name.contains(".fe2")) {
                synchronized (this) {
                    FileManager.encryptFile(this.menuListener.fileManager, ((FileItem) entries.get(i)).path);
                }
            }
            // MenuClickListener sets processedCount to 0 before starting this thread; with two
            // indices the message goes out after the second item.
            if (this.menuListener.fileManager.processedCount == indices.size()) {
                Message msg = this.menuListener.fileManager.messageHandler.obtainMessage();
                msg.what = 54;
                this.menuListener.fileManager.messageHandler.sendMessage(msg);
            }

        }
    }
}

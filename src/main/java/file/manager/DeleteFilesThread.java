/*
 * Deletes the chosen entries of a file list snapshot on a background thread, counting each in the
 * manager's shared processedCount and posting message 57 to the manager's handler once that count
 * equals the number of indices.
 */
package file.manager;

import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

final class DeleteFilesThread extends Thread {
    final FileManager fileManager;

    private final ArrayList indices;
    private final ArrayList entries;

    DeleteFilesThread(FileManager manager, ArrayList indexList, ArrayList entryList) {
        this.fileManager = manager;
        this.indices = indexList;
        this.entries = entryList;
    }

    public final void run() {

        // Each index points into entries, so both lists must come from the same snapshot; an empty
        // index list deletes nothing and sends no message.
        for (Iterator iter = indices.iterator(); iter.hasNext(); ) {
            int i = (Integer) iter.next();
            this.fileManager.processedCount++;
            File f = new File(((FileItem) entries.get(i)).path);
            if (f.isDirectory()) {
                ect.zalsadex.esecure.util.AppUtil.deleteFolder(f.getPath());
                ect.zalsadex.esecure.util.AppUtil.clearFolderContents(f.getPath());
                if (f.exists()) {
                    f.delete();
                }
            } else {
                this.fileManager.deleteFile(f);
            }
            // The counter must start at zero for this batch: with three indices it reaches 3 only
            // after the third deletion.
            if (this.fileManager.processedCount == indices.size()) {
                Message msg = this.fileManager.messageHandler.obtainMessage();
                msg.what = 57;
                this.fileManager.messageHandler.sendMessage(msg);
            }
        }

    }
}

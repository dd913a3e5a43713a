package file.manager;

import java.util.ArrayList;

/**
 * Runnable that passes the file list and target directory to CopyFileService.transfer.
 */
final class CopyTask implements Runnable {

    ArrayList<String> files;
    String targetDir;
    final CopyFileService service;

    public CopyTask(CopyFileService copyfileservice, ArrayList arraylist, String s) {
        service = copyfileservice;
        files = arraylist;
        targetDir = s;
    }

    @Override
    public final void run() {
        service.transfer(files, targetDir);
    }
}

/*
 * transfer carries the given paths into targetDir on a worker thread and skips a folder that would
 * land inside itself. For name clashes it calls askConflict, which posts this object to the UI
 * handler so that run shows the choice dialog. Meanwhile the worker waits on the FileManager
 * monitor until options.choice is set. Moves go through FileManager.renameFile and copies through
 * the recursive copy. A failure sends message 15 with the path, and every exit posts a
 * RefreshTask. conflictName carries the clashing name from the worker thread to the UI thread.
 */
package file.manager;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import file.manager.util.FileStringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Copies or moves files and folders into a folder, on a worker thread. Where the name is taken,
 * the user chooses on the UI thread (replace, skip, keep both, stop) while the worker waits on the
 * manager's monitor.
 */
final class CopyFileService implements Runnable {
    final FileOperations operations;
    private String conflictName;

    CopyFileService(FileOperations operations) {
        this.operations = operations;
    }

    void transfer(ArrayList<String> files, String targetDir) {
        for (String path : files) {
            File source = new File(path);
            File target = new File(targetDir, source.getName());
            // a folder does not go into itself
            if ((targetDir + "/").startsWith(path + "/")) {
                continue;
            }
            if (target.exists()) {
                int choice = askConflict(target.getName());
                // Choices follow the dialog's order: 0 overwrite, 1 skip, 2 keep both, 3 stop.
                // Stop ends the whole batch but still reaches the refresh posted below.
                if (choice == 3) {
                    break;
                }
                // Overwriting a file with itself would delete the source, so that case is skipped.
                if (choice == 1 || (choice == 0 && target.equals(source))) {
                    continue;
                }
                if (choice == 0) {
                    AppUtil.deleteFolder(target.getPath());
                }
                // Keep both tries name_1, name_2 and so on through insertBeforeExtension until a
                // name is free. After an overwrite's delete the target no longer exists, so this
                // loop does not run.
                for (int n = 1; target.exists(); n++) {
                    target = new File(targetDir, FileStringUtils.insertBeforeExtension(source.getName(), "_" + n));
                }
            }
            try {
                if (operations.moving) {
                    FileManager.renameFile(operations.manager, path, target.getPath());
                } else {
                    copy(source, target);
                }
            } catch (IOException e) {
                // The failing path is appended to the message the UI reads from the selection, and
                // the batch goes on with the next path.
                operations.manager.selection.message = operations.manager.getString(R.string.file_manager_transfer_failed) + path;
                operations.manager.messageHandler.sendEmptyMessage(15);
            }
        }
        // This is reached after every exit from the loop, including a stop.
        operations.manager.messageHandler.post(new RefreshTask(operations, true));
    }

    private int askConflict(String name) {
        FileOperations.ConflictOptions options = operations.conflictOptions;
        synchronized (operations.manager) {
            // If apply-to-all is on and an answer was already given, that answer is reused without
            // a dialog. Otherwise the answer is reset to -1 before asking.
            if (!options.applyToAll || options.choice == -1) {
                options.choice = -1;
                conflictName = name;
                operations.manager.messageHandler.post(this);
                // A loop rather than a single wait, because wait can return before an answer has
                // arrived. An interrupt counts as stop.
                while (options.choice == -1) {
                    try {
                        operations.manager.wait();
                    } catch (InterruptedException e) {
                        return 3;
                    }
                }
            }
            return options.choice;
        }
    }

    /** The conflict dialog, on the UI thread; MultiChoiceListener takes the answer. */
    @Override
    public void run() {
        FileManager manager = operations.manager;
        String[] choices = {manager.getString(R.string.file_manager_overwrite), manager.getString(R.string.file_manager_skip),
                manager.getString(R.string.file_manager_keep_both), manager.getString(R.string.file_manager_stop),
                manager.getString(R.string.file_manager_apply_all)};
        // Not cancelable, because without an answer nothing in this class ends the worker's wait.
        // The checked array starts all false.
        new AlertDialogBuilder(manager).setTitle(conflictName + " " + manager.getString(R.string.file_manager_exists_title))
                .setMultiChoiceItems(choices, new boolean[choices.length], new MultiChoiceListener(operations))
                .setNotCancelable().create().show();
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            // Each folder is created first, then its children are copied into it, depth first.
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
            return;
        }
        FileInputStream in = new FileInputStream(from);
        FileOutputStream out = new FileOutputStream(to);
        // Copies in 8 KB chunks until read returns -1 at the end of the file.
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
    }
}

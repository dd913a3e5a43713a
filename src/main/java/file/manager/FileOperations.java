/*
 * Runs one action, chosen by number, on the item in filePath: open, rename, delete, permissions,
 * paste, the item's options, copy, cut or add to a library. Callers must call setPath and
 * setFileName before runAction, because every case reads those fields. Copy and cut fill the
 * clipboard. Paste copies the clipboard into pendingPaths, targetDir and moving, and
 * continueOperation later hands those three to a CopyTask on its own thread. Opening a .fe2 file
 * passes openingPath to run() on a worker thread, and run() then posts a message number for the
 * file's kind to openHandler. Refreshes and notices go to the manager's messageHandler by message
 * number.
 */
package file.manager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.AppPaths;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import file.manager.util.DialogFactory;
import file.manager.util.FileTypes;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;

/**
 * The operations on one item (filePath): open, rename, delete, permissions, copy and cut, with
 * their dialogs, and the transfers of copied or cut items.
 */
final class FileOperations implements Runnable {
    final FileManager manager;
    /**
     * The single item every action works on. run() sets it to the encrypted path once the copy is
     * decrypted.
     */
    String filePath;
    String fileName;
    /**
     * The destination renameFile moves filePath to. Nothing in this class sets it, so it must be
     * filled before renameFile runs.
     */
    String newPath;
    /**
     * The rename box and the chmod views belong to the dialog opened most recently. Each time
     * runAction opens one of those dialogs, it replaces them.
     */
    EditText renameInput;
    Spinner ownerSpinner;
    Spinner groupSpinner;
    Spinner otherSpinner;
    CheckBox recursiveCheckBox;
    /** Octal digits of the mode as hex digits, 0755 as 0x755, like ChmodClickListener builds it. */
    int currentPermissions;
    /**
     * showPermissions sets this to false as it opens the chmod dialog.
     */
    boolean permissionDialogClosed = true;
    /**
     * release() destroys this process if one is set, then forgets it.
     */
    Process runningProcess;
    /**
     * transferFiles resets this at the start of each transfer, so an answer applied to all items
     * in an earlier transfer does not carry over.
     */
    final ConflictOptions conflictOptions = new ConflictOptions();
    final OpenFileHandler openHandler = new OpenFileHandler(this);
    /**
     * Paths held between copy or cut and paste. The same copied items can be pasted many times; a
     * cut list is emptied as soon as it is pasted.
     */
    final ArrayList<String> clipboard = new ArrayList<String>();
    boolean cutClipboard;
    /**
     * The paste or transfer being run. continueOperation reads these three fields when it starts
     * the copy thread.
     */
    ArrayList<String> pendingPaths;
    String targetDir;
    boolean moving;
    /**
     * Carries the path from open() to run(), which runs on the new thread.
     */
    private String openingPath;

    FileOperations(FileManager manager) {
        this.manager = manager;
    }

    void setFileName(String name) {
        fileName = name;
    }

    void setPath(String path) {
        filePath = path;
    }

    void selectItem(int position) {
        manager.selection.setPosition(position);
    }

    /** Spinner position to octal digit: the list runs from rwx down to ---. */
    static int toPermissionBits(int position) {
        // Example: position 0 gives 7 (rwx), position 2 gives 5 (r-x), and position 7 gives 0
        // (---).
        return 7 - position;
    }

    /**
     * 0 open, 1 rename, 2 delete, 3 permissions, 4 paste, 5 the options of the item, 6 copy, 7 cut,
     * 8 add to a library.
     */
    void runAction(int action) {
        switch (action) {
            case 0:
                open();
                break;
            case 1:
                // The rename box starts with the current name, so the user only edits it.
                renameInput = new EditText(manager);
                renameInput.setText(fileName);
                DialogFactory.createLayoutDialog(manager, renameInput).setTitle(manager.getString(R.string.file_manager_rename))
                        .setPositiveButton(manager.okText, new RenameClickListener(this))
                        .setNegativeButton(manager.cancelText, new DismissClickListener(this)).create().show();
                break;
            case 2:
                new AlertDialogBuilder(manager).setTitle(manager.getString(R.string.file_manager_file_delete_2))
                        .setMessage(manager.getString(R.string.file_manager_ok_is_delete) + fileName + " ?")
                        .setPositiveButton(manager.okText, new DeleteFileListener(this))
                        .setNegativeButton(manager.cancelText, new CancelClickListener(this)).create().show();
                break;
            case 3:
                showPermissions();
                break;
            case 4:
                // With nothing copied, paste only sends message 14 and opens no dialog.
                if (clipboard.isEmpty()) {
                    manager.messageHandler.sendEmptyMessage(14);
                    break;
                }
                // A separate copy, so the list in the dialog stays fixed even if the clipboard
                // changes later.
                pendingPaths = new ArrayList<String>(clipboard);
                // The target is the folder shown now, not the folder of the long-pressed item.
                targetDir = manager.getCurrentPath();
                moving = cutClipboard;
                if (moving) {
                    // A cut list is emptied before the dialog is answered, so the same items can't
                    // be moved twice. Copied items stay for more pastes.
                    clipboard.clear();
                }
                new AlertDialogBuilder(manager).setTitle(manager.getString(R.string.file_manager_copy_3))
                        .setMessage(manager.getString(R.string.file_manager_from) + TextUtils.join(", ", pendingPaths)
                                + manager.getString(R.string.file_manager_from_to_2) + targetDir)
                        .setPositiveButton(manager.okText, new ConfirmClickListener(this))
                        .setNegativeButton(manager.cancelText, new CancelClickListener(this)).create().show();
                break;
            case 5:
                FileOptionsDialog options = new FileOptionsDialog(manager);
                options.setPath(filePath);
                options.show();
                break;
            case 6:
            case 7:
                clipboard.clear();
                // In select mode every selected row goes on the clipboard, not just the tapped
                // item.
                if (FileManager.selectMode) {
                    clipboard.addAll(FileManager.getSelectedPaths(manager.fileData));
                } else {
                    clipboard.add(filePath);
                }
                // Only action 7 marks the clipboard as a cut; a copy (6) leaves cutClipboard
                // false.
                cutClipboard = action == 7;
                break;
            case 8:
                LibraryDialog library = new LibraryDialog(manager, manager.libraryNames, manager.libraryPaths);
                library.selectedPath = filePath;
                library.show();
                break;
        }
    }

    /**
     * A folder opens in the browser, a file in another app; an encrypted file is first decrypted
     * into the temp folder, off the UI thread.
     */
    private void open() {
        File file = new File(filePath);
        // Folders are opened in the browser itself. Only a file name ending in .fe2 goes through
        // decryption.
        if (file.isDirectory()) {
            manager.showDirectory(filePath, true);
        } else if (filePath.endsWith(".fe2")) {
            openingPath = filePath;
            new Thread(this).start();
        } else {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
            try {
                manager.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(manager, R.string.esecure_use_wrong_file_type, 2000).show();
            }
        }
    }

    /** Decrypts openingPath to its copy in the temp folder and has OpenFileHandler show it. */
    @Override
    public void run() {
        String path = openingPath;
        // The copy keeps the whole original path under tempDir, minus the 4-character ".fe2":
        // "/sdcard/a/b.jpg.fe2" becomes tempDir + "/sdcard/a/b.jpg".
        File copy = new File(AppPaths.tempDir + path.substring(0, path.length() - 4));
        // a clean-up still running must not take the new copy
        FileManager.cancelled = true;
        // Creates the copy's folder tree, so decryptTo has somewhere to write.
        copy.getParentFile().mkdirs();
        // If decryption fails because of a key mismatch, message 59 is sent and the flag is
        // cleared, so it is reported once. Any other failure returns without a message.
        if (!manager.decryptTo(new File(path), copy, "")) {
            if (manager.keyMismatch) {
                manager.keyMismatch = false;
                manager.messageHandler.sendEmptyMessage(59);
            }
            return;
        }
        filePath = path;
        // The decrypted copy's name is classified, so the extension that was under .fe2 picks the
        // viewer; message numbers 1 to 5 stand for video, text, image, audio and apk.
        switch (FileTypes.classify(copy.getName())) {
            case VIDEO:
                openHandler.sendEmptyMessage(1);
                break;
            case TEXT:
                openHandler.sendEmptyMessage(2);
                break;
            case IMAGE:
                openHandler.sendEmptyMessage(3);
                break;
            case AUDIO:
                openHandler.sendEmptyMessage(4);
                break;
            case APK:
                openHandler.sendEmptyMessage(5);
                break;
            default:
                // Any other kind puts the wrong-type text in selection.message before message 15
                // is sent.
                manager.selection.message = manager.getString(R.string.esecure_use_wrong_file_type);
                manager.messageHandler.sendEmptyMessage(15);
        }
    }

    private void showPermissions() {
        View view = manager.getLayoutInflater().inflate(R.layout.file_manager_chmod, null);
        ownerSpinner = (Spinner) view.findViewById(R.id.file_manager_chmod_owner);
        groupSpinner = (Spinner) view.findViewById(R.id.file_manager_chmod_group);
        otherSpinner = (Spinner) view.findViewById(R.id.file_manager_chmod_other);
        recursiveCheckBox = (CheckBox) view.findViewById(R.id.file_manager_chmod_recursive);
        // Packs the POSIX permissions as one hex digit per class. Ordinals 0 to 8 run owner,
        // group, others, each as read, write, execute. ordinal % 3 picks 4, 2 or 1, and ordinal /
        // 3 picks the shift 8, 4 or 0. Example: rwxr-xr-x gives 0x700 | 0x50 | 0x5 = 0x755.
        currentPermissions = 0;
        try {
            for (PosixFilePermission permission : Files.getPosixFilePermissions(Paths.get(filePath))) {
                int bit = permission.ordinal();
                currentPermissions |= (4 >> (bit % 3)) << (4 * (2 - bit / 3));
            }
        } catch (Exception e) {
            // If the permissions can't be read, the value starts at 0, so every spinner shows the
            // last entry (---).
            currentPermissions = 0;
        }
        // This is the reverse of toPermissionBits: owner digit 7 selects position 0, and digit 5
        // selects position 2.
        ownerSpinner.setSelection(7 - (currentPermissions >> 8 & 7));
        groupSpinner.setSelection(7 - (currentPermissions >> 4 & 7));
        otherSpinner.setSelection(7 - (currentPermissions & 7));
        permissionDialogClosed = false;
        // One listener handles both buttons, so it decides from the button which was pressed.
        ChmodClickListener listener = new ChmodClickListener(this);
        new AlertDialogBuilder(manager).setTitle(manager.getString(R.string.file_manager_permissions)).setView(view)
                .setPositiveButton(manager.okText, listener).setNegativeButton(manager.cancelText, listener).create().show();
    }

    void renameFile() {
        // Moves filePath to newPath, then lists the folder again, keeping the scroll position.
        FileManager.renameFile(manager, filePath, newPath);
        doRefresh(this, true);
    }

    void deleteFile() {
        File file = new File(filePath);
        // A folder and its contents are removed through AppUtil.deleteFolder; a single file goes
        // through the manager's deleteFile.
        if (file.isDirectory()) {
            AppUtil.deleteFolder(filePath);
        } else {
            manager.deleteFile(file);
        }
        doRefresh(this, true);
    }

    /** Copies (or with move, moves) the paths into targetDir on a worker thread. */
    void transferFiles(ArrayList paths, String targetDir, boolean move) {
        // Fills the same fields a paste fills, then starts the copy thread straight away, with no
        // confirmation dialog.
        pendingPaths = paths;
        this.targetDir = targetDir;
        moving = move;
        conflictOptions.reset();
        continueOperation(this);
    }

    /** Stops a running move and forgets the copied items. */
    void release() {
        if (runningProcess != null) {
            runningProcess.destroy();
        }
        runningProcess = null;
        clipboard.clear();
    }

    /**
     * Each call starts a new thread, running a CopyTask built from a new CopyFileService and the
     * current pendingPaths and targetDir.
     */
    static void continueOperation(FileOperations operations) {
        new Thread(new CopyTask(new CopyFileService(operations), operations.pendingPaths, operations.targetDir)).start();
    }

    /** Lists the folder again, keeping the scroll position when keep is set. */
    static void doRefresh(FileOperations operations, boolean keep) {
        // Message 13, with arg1 set to 12 when the scroll position is to be kept and 0 otherwise.
        operations.manager.messageHandler.obtainMessage(13, keep ? 12 : 0, 0).sendToTarget();
    }

    /** The answer to a name conflict: 0 replace, 1 skip, 2 keep both, 3 stop; -1 none yet. */
    static final class ConflictOptions {
        /**
         * Starts at -1, meaning no answer yet, and applyToAll starts false; reset() puts both
         * back.
         */
        int choice = -1;
        boolean applyToAll = false;

        void reset() {
            choice = -1;
            applyToAll = false;
        }
    }
}

/*
 * Handles the confirm button of the new-entry dialog. It builds a path from the current directory
 * and the typed name, and reports names that already exist. Otherwise it creates a folder or a
 * file, depending on fileManager.createFolder: through an su shell command when useRoot() is on,
 * or through java.io.File when it is off. On success the directory is reloaded and the list
 * returns to the saved selection position. The name field is then cleared.
 */
package file.manager;

import android.content.DialogInterface;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

final class CreateFileListener implements DialogInterface.OnClickListener {
    final FileManager fileManager;

    CreateFileListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean created = false;
        String name = this.fileManager.nameInput.getText().toString();
        // An empty name gives "<current>/", which already exists, so it is reported as existing
        // and nothing is created.
        String path = new StringBuilder(String.valueOf(this.fileManager.getCurrentPath())).append("/").append(name).toString();
        File file = new File(path);
        if (file.exists()) {
            Toast.makeText(this.fileManager,
                    new StringBuilder(String.valueOf(name)).append(this.fileManager.getString(R.string.file_manager_existed)).toString(), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Process process = null;
            try {
                if (this.fileManager.useRoot()) {
                    // The command is written to su's standard input and ended with exit. Closing
                    // the stream lets the shell finish, and waitFor then returns its exit status.
                    process = this.fileManager.shell.runtime.exec("su");
                    DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
                    // single-quote the path so the shell takes it literally
                    String quotedPath = "'" + path.replace("'", "'\\''") + "'";
                    // With the quoting, a path like /a/it's is sent as '/a/it'\''s'.
                    dataOutputStream.write(((this.fileManager.createFolder ? "mkdir " + quotedPath + "\nexit\n" : "echo > " + quotedPath + "\nexit\n")).getBytes());
                    dataOutputStream.flush();
                    dataOutputStream.close();
                    // On a nonzero exit status, only the first line of the shell's error output is
                    // shown.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                    if (process.waitFor() != 0) {
                        Toast.makeText(this.fileManager, bufferedReader.readLine(), Toast.LENGTH_LONG).show();
                    } else {
                        created = true;
                    }
                } else if (this.fileManager.createFolder) {
                    // mkdirs also creates missing parent folders, and returns false if nothing was
                    // created.
                    created = file.mkdirs();
                    if (!created) {
                        Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_creat_folder_failth), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    created = file.createNewFile();
                    if (!created) {
                        Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_creat_file_failth), Toast.LENGTH_SHORT).show();
                    }
                }
                // The directory is reloaded before setSelection, so the list lands on the
                // previously selected row of the fresh listing.
                if (created) {
                    this.fileManager.showDirectory(this.fileManager.getCurrentPath(), true);
                    this.fileManager.fileListView.setSelection(this.fileManager.selection.position);
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (process != null) {
                    process.destroy();
                }
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                if (process != null) {
                    process.destroy();
                }
            } catch (Throwable th) {
                // Any other throwable still destroys the su process before it propagates, so no
                // shell is left running.
                if (process != null) {
                    process.destroy();
                }
                throw th;
            }
            // Reached after success and after a handled failure, but not when the name already
            // existed, so in that case the typed name stays for editing.
            this.fileManager.nameInput.setText("");
        }
    }
}

/*
 * Flips the manager between "rw" and "ro" on each click; any current mode other than "rw" becomes
 * "rw".
 */
package file.manager;

import android.view.View;

final class ReadWriteToggleListener implements View.OnClickListener {
    final FileManager fileManager;

    ReadWriteToggleListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(View v) {
        fileManager.setPermission(this.fileManager.permissions.modes[fileManager.permissions.modeIndex].equals("rw") ? "ro" : "rw");
    }
}

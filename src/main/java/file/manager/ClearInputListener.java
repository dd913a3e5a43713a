/*
 * Dialog button listener that empties the FileManager's name input field, so the next dialog shown
 * starts with no typed text.
 */
package file.manager;

import android.content.DialogInterface;

final class ClearInputListener implements DialogInterface.OnClickListener {
    final FileManager fileManager;

    ClearInputListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fileManager.nameInput.setText("");
    }
}

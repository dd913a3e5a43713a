/*
 * Negative-button listener for a group's long-press menu; its onClick is empty, so pressing it
 * just closes the menu.
 */
package file.manager;

import android.content.DialogInterface;

final class CancelListener implements
        DialogInterface.OnClickListener {

    final LibraryLongClickListener parent;

    CancelListener(LibraryLongClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}

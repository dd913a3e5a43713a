/*
 * Negative-button listener for a path's long-press menu; the empty onClick lets the dialog simply
 * close.
 */
package file.manager;

import android.content.DialogInterface;

final class NoOpListener implements DialogInterface.OnClickListener {

    final LibraryLongClickListener parent;

    NoOpListener(LibraryLongClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}

/*
 * Closes the library dialog when its cancel button is pressed, without touching the stored
 * libraries.
 */
package file.manager;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final LibraryDialog dialog;

    CloseClickListener(LibraryDialog librarydialog) {
        dialog = librarydialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

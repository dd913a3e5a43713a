/*
 * Deletes a whole library group, name and paths together, once the user confirms.
 */
package file.manager;

import android.content.DialogInterface;

final class DeleteItemListener implements
        DialogInterface.OnClickListener {

    final LibraryMenuListener parent;
    /**
     * Group index captured when the long-press menu opened.
     */
    private final int position;

    DeleteItemListener(LibraryMenuListener listener, int i) {
        parent = listener;
        position = i;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // removeGroup keeps names and paths aligned.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            parent.parent.dialog.removeGroup(position);
            parent.parent.dialog.adapter.notifyDataSetChanged();
        }
    }
}

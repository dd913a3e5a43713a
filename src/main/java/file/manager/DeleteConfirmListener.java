/*
 * Removes one stored path from a library group once the user confirms its deletion.
 */
package file.manager;

import android.content.DialogInterface;

final class DeleteConfirmListener implements
        DialogInterface.OnClickListener {

    final LibraryPathMenuListener parent;
    /**
     * Both indices were captured when the long-press menu opened, so they point to the intended
     * path only if the lists are unchanged until confirmation.
     */
    private final int groupIndex;
    private final int childIndex;

    DeleteConfirmListener(LibraryPathMenuListener listener, int groupIndex, int childIndex) {
        parent = listener;
        this.groupIndex = groupIndex;
        this.childIndex = childIndex;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // The negative button shares this listener and does nothing.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            parent.parent.dialog.childPaths.get(groupIndex).remove(childIndex);
            parent.parent.dialog.adapter.notifyDataSetChanged();
        }
    }
}

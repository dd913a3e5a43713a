/*
 * On the positive button, replaces the group name at position with the entered text and redraws;
 * other buttons change nothing, and the group's paths stay in place.
 */
package file.manager;

import android.content.DialogInterface;

import file.manager.util.InputCallback;

final class RenameCallback implements
        InputCallback {

    final LibraryMenuListener parent;
    private final int position;

    RenameCallback(LibraryMenuListener listener, int i) {
        parent = listener;
        position = i;
    }

    @Override
    public final void onInput(String s, int i) {
        // Remove then add at the same index keeps the child list aligned.
        if (i == DialogInterface.BUTTON_POSITIVE) {
            parent.parent.dialog.groupNames.remove(position);
            parent.parent.dialog.groupNames.add(position, s);
            parent.parent.dialog.adapter.notifyDataSetChanged();
        }
    }
}

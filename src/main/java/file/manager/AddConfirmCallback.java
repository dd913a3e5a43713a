/*
 * On the positive button, appends a new empty library group to the dialog and redraws the list;
 * any other button changes nothing.
 */
package file.manager;

import android.content.DialogInterface;

import java.util.ArrayList;

import file.manager.util.InputCallback;

final class AddConfirmCallback implements
        InputCallback {

    final AddClickListener parent;

    AddConfirmCallback(AddClickListener addclicklistener) {
        parent = addclicklistener;
    }

    @Override
    public final void onInput(String s, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // Appending a name and an empty path list together keeps groupNames.get(i) paired with
            // childPaths.get(i); a duplicate name becomes a second group.
            parent.dialog.groupNames.add(s);
            parent.dialog.childPaths.add(new ArrayList());
            parent.dialog.adapter.notifyDataSetChanged();
        }
    }
}

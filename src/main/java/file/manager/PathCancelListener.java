/*
 * Negative button of the path-entry dialog. Its onClick does nothing, so a tap only closes the
 * dialog.
 */
package file.manager;

import android.content.DialogInterface;

final class PathCancelListener implements DialogInterface.OnClickListener {
    final PathLongClickListener owner;

    PathCancelListener(PathLongClickListener pathLongClickListener) {
        this.owner = pathLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

package file.manager;

import android.content.DialogInterface;

/**
 * Close button listener that intentionally does nothing; the dialog dismisses itself.
 */
final class NoOpListener implements DialogInterface.OnClickListener {

    final ItemLongClickListener parent;

    NoOpListener(ItemLongClickListener itemlongclicklistener) {
        parent = itemlongclicklistener;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}

package file.manager.util;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OnClickListener that passes the entered text and the clicked button to the callback.
 */
final class InputDialogClickListener implements DialogInterface.OnClickListener {

    private final InputCallback callback;

    private final EditText input;

    /**
     * @param callback CallBack
     * @param input EditText
     */
    InputDialogClickListener(final InputCallback callback, final EditText input) {
        this.callback = callback;
        this.input = input;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // A null callback makes clicks do nothing. The text is read at click time, so any edits
        // the user made are included.
        if (callback != null) {
            callback.onInput(input.getText().toString(), which);
        }
    }
}

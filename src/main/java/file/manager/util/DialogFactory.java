/*
 * Builds input dialogs on AlertDialogBuilder. Each method puts a single-line EditText in a
 * vertical LinearLayout with 30 px side padding and 10 px bottom padding, and sets that layout as
 * the dialog's view. createLayoutDialog returns the builder so the caller can add a title and
 * buttons. createInputDialog adds an optional prompt label, default text, title and buttons, then
 * returns the built dialog. Both of its buttons share one InputDialogClickListener, which sends
 * the typed text and the button id to the InputCallback.
 */
package file.manager.util;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

/**
 * Class used to create dialogs.
 */
public final class DialogFactory {

    /**
     * @param context Context
     * @param customView EditText
     * @return the dialog builder for creating a custom layout dialog.
     */
    public static AlertDialogBuilder createLayoutDialog(final Context context,
            final EditText customView) {
        LinearLayout layout = new LinearLayout(context);

        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setPadding(30, 0, 30, 10);

        // A field passed in by the caller is used itself, so the caller can read its text later;
        // single-line mode is forced in either case.
        EditText input = customView != null ? customView : new EditText(context);
        input.setSingleLine();

        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(input, lp);

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context)
                .setView(layout);
        return dialogBuilder;
    }

    /**
     * @param context Context
     * @param title String
     * @param fieldPrompt String
     * @param fieldDefValue String
     * @param callback InputCallback
     * @return the created input dialog.
     */
    public static AlertDialogBase createInputDialog(final Context context,
            final String title, final String fieldPrompt,
            final String fieldDefValue, final String okButtonText,
            final String cancelButtonText,
            final InputCallback callback) {
        LinearLayout layout = new LinearLayout(context);

        android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setPadding(30, 0, 30, 10);
        // Keeps the dialog at least 200 px wide even when the field is empty and there is no
        // prompt.
        layout.setMinimumWidth(200);

        final EditText input = new EditText(context);
        input.setSingleLine();

        TextView fieldLabel = null;
        if (fieldPrompt != null) {
            fieldLabel = new TextView(context);
            fieldLabel.setText(fieldPrompt);
        }

        // The label wraps its text while the field below fills the width; the label is added first
        // so it appears above the field.
        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        if (fieldLabel != null) {
            layout.addView(fieldLabel, lp);
        }

        lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.addView(input, lp);

        if (fieldDefValue != null) {
            input.setText(fieldDefValue);
        }

        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(context)
                .setView(layout);

        if (title != null) {
            dialogBuilder.setTitle(title);
        }

        // One listener serves both buttons, and the callback tells them apart by its which
        // argument, for example DialogInterface.BUTTON_POSITIVE against BUTTON_NEGATIVE.
        InputDialogClickListener okListener = new InputDialogClickListener(callback, input);

        // Cancelling is turned off, so closing goes through the buttons; if both button texts are
        // null, no button is added at all.
        dialogBuilder.setNotCancelable();

        if (okButtonText != null) {
            dialogBuilder.setPositiveButton(okButtonText, okListener);
        }

        if (cancelButtonText != null) {
            dialogBuilder.setNegativeButton(cancelButtonText, okListener);
        }

        AlertDialogBase dialog = dialogBuilder.create();
        return dialog;
    }

}

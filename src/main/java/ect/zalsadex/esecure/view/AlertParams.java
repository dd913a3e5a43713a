/*
 * A plain holder whose package-private fields an AlertDialogBuilder fills one at a time. It keeps
 * the caller's context and an inflater made from it. Texts, buttons, list sources and listeners
 * are kept as given.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Settings collected by AlertDialogBuilder and read when it creates the dialog.
 */
final class AlertParams {
    final Context context;
    final LayoutInflater inflater;
    CharSequence title;
    CharSequence message;
    View customTitleView;
    Drawable icon;
    // -1 means no resource icon; 0 would hide the icon.
    int iconId = -1;
    CharSequence positiveButtonText;
    DialogInterface.OnClickListener positiveButtonListener;
    CharSequence negativeButtonText;
    DialogInterface.OnClickListener negativeButtonListener;
    CharSequence neutralButtonText;
    DialogInterface.OnClickListener neutralButtonListener;
    /**
     * Starts true, so a dialog can be cancelled unless the builder turns this off.
     */
    boolean cancelable = true;
    DialogInterface.OnCancelListener onCancelListener;
    DialogInterface.OnKeyListener onKeyListener;
    CharSequence[] items;
    ListAdapter adapter;
    DialogInterface.OnClickListener onClickListener;
    boolean[] checkedItems;
    boolean isMultiChoice;
    boolean isSingleChoice;
    /**
     * Starts at -1, below any list index, so no item is checked until one is set.
     */
    int checkedItem = -1;
    DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
    Cursor cursor;
    /**
     * These name the cursor columns that give each row's label and its checked state; they go
     * together with cursor.
     */
    String labelColumn;
    String isCheckedColumn;
    boolean forceInverseBackground;
    boolean keepDialogOpen;
    AdapterView.OnItemSelectedListener onItemSelectedListener;
    OnPrepareListViewListener onPrepareListViewListener;
    AbsListView.OnScrollListener onScrollListener;
    View view;
    /**
     * Marks whether the four spacing values below were set, because their default of 0 looks the
     * same as an explicit zero.
     */
    boolean viewSpacingSpecified;
    int viewSpacingLeft;
    int viewSpacingTop;
    int viewSpacingRight;
    int viewSpacingBottom;

    AlertParams(Context context) {
        this.context = context;
        // The inflater is made once here, from the same context the holder keeps.
        inflater = LayoutInflater.from(context);
    }
}

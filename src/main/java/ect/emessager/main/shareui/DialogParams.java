/*
 * Holds every setting of an alert dialog as plain package-private fields: title and message, icon,
 * three buttons with their listeners, list content with its choice state, an optional custom view
 * with its spacing, and the cancel and key callbacks. Only context and inflater are fixed at
 * construction, and the builder writes the rest in any order before the dialog is made. Of the
 * open fields, only iconId, checkedItem and recycleOnMeasure start from values other than the Java
 * defaults.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Settings collected by DialogBuilder and read when it creates the dialog and by its list helpers.
 */
final class DialogParams {
	final Context context;
	final LayoutInflater inflater;
	CharSequence title;
	CharSequence message;
	View customTitleView;
	Drawable icon;
	// -1 keeps the default dialog icon; 0 would hide it.
	int iconId = -1;
	CharSequence positiveButtonText;
	DialogInterface.OnClickListener positiveButtonListener;
	CharSequence negativeButtonText;
	DialogInterface.OnClickListener negativeButtonListener;
	CharSequence neutralButtonText;
	DialogInterface.OnClickListener neutralButtonListener;
	boolean cancelable;
	DialogInterface.OnCancelListener onCancelListener;
	DialogInterface.OnKeyListener onKeyListener;
	CharSequence[] items;
	ListAdapter adapter;
	DialogInterface.OnClickListener onClickListener;
	boolean[] checkedItems;
	boolean isMultiChoice;
	boolean isSingleChoice;
	/**
	 * Starts at -1, which is below every list position.
	 */
	int checkedItem = -1;
	DialogInterface.OnMultiChoiceClickListener onCheckboxClickListener;
	DialogInterface.OnMultiChoiceClickListener onMultiChoiceClickListener;
	Cursor cursor;
	String labelColumn;
	String labelColumnName;
	String checkedColumnName;
	boolean forceInverseBackground;
	boolean recycleOnMeasure = true;
	AdapterView.OnItemSelectedListener onItemSelectedListener;
	PrepareListViewListener onPrepareListViewListener;
	View view;
	boolean viewSpacingSpecified;
	int viewSpacingLeft;
	int viewSpacingTop;
	int viewSpacingRight;
	int viewSpacingBottom;

	/**
	 * The inflater is taken once from the given context, so the two always belong to the same
	 * context.
	 */
	DialogParams(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
}

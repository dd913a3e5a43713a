/*
 * Cursor adapter for a multi-choice dialog list: each row uses the platform multichoice layout,
 * with its label from one cursor column and its checked state from another. Both column indexes
 * are resolved once in the constructor with getColumnIndexOrThrow, so a missing column fails when
 * the adapter is built. The false auto-requery argument means the adapter does not requery the
 * cursor itself.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import ect.emessager.serve.IdRes;

final class CursorChoiceAdapter  extends CursorAdapter
{
	final DialogParams builder;
	private final AlertController$RecycleListView listView;
	private final int labelColumn;
	private final int checkedColumn;

	CursorChoiceAdapter(DialogParams paramDialogBuilder, Context paramContext, Cursor paramCursor, AlertController$RecycleListView paramRecycleListView)
	{
		super(paramContext, paramCursor, false);
		this.builder = paramDialogBuilder;
		this.listView = paramRecycleListView;
		Cursor localCursor = getCursor();
		this.labelColumn = localCursor.getColumnIndexOrThrow(paramDialogBuilder.labelColumnName);
		this.checkedColumn = localCursor.getColumnIndexOrThrow(paramDialogBuilder.checkedColumnName);
	}

	@Override
	public final void bindView(View paramView, Context paramContext, Cursor paramCursor)
	{
		CheckedTextView localCheckedTextView = (CheckedTextView)paramView.findViewById(IdRes.text1);
		localCheckedTextView.setText(paramCursor.getString(this.labelColumn));
		// Only the integer 1 counts as checked; e.g. 0 or 2 leave the row unchecked, and the state
		// is written to the list at the cursor's position.
		this.listView.setItemChecked(paramCursor.getPosition(), paramCursor.getInt(this.checkedColumn) == 1);
	}

	@Override
	public final View newView(Context paramContext, Cursor paramCursor, ViewGroup paramViewGroup)
	{
		return this.builder.inflater.inflate(android.R.layout.select_dialog_multichoice, paramViewGroup, false);
	}
}

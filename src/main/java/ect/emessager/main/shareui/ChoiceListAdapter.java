/*
 * Array adapter for a dialog's item list that ignores convertView and inflates a fresh choice row
 * for each position, taking the label from the DialogParams items array. When DialogParams holds a
 * checked flags array and the position's flag is true, the row is also marked checked in the list;
 * a false flag never unchecks it.
 */
package ect.emessager.main.shareui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

final class ChoiceListAdapter extends ArrayAdapter<CharSequence>
{
	final DialogParams builder;
	private final AlertController$RecycleListView listView;

	ChoiceListAdapter(DialogParams paramDialogBuilder, Context paramContext, int paramInt1, int paramInt2, CharSequence[] paramArrayOfCharSequence, AlertController$RecycleListView paramRecycleListView)
	{
		super(paramContext, paramInt1, paramInt2 ,paramArrayOfCharSequence);
		this.builder = paramDialogBuilder;
		this.listView = paramRecycleListView;
	}

	@Override
	public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
	{
		View localView = this.builder.inflater.inflate(LayoutIds.choiceItem, null);
		((TextView)localView.findViewById(IdRes.text1)).setText(this.builder.items[paramInt]);
		if ((this.builder.checkedItems != null) && this.builder.checkedItems[paramInt])
			this.listView.setItemChecked(paramInt, true);
		return localView;
	}
}

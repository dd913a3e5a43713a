/*
 * Supplies the rows of ESecureFunctionList from an array of label strings. Each row shows its
 * label and an icon picked by matching the label against the localized function names. The row
 * background is yellow for one entry and blue for the rest. All rows share one
 * FunctionItemClickListener, which reads the row's ViewHolder from the view tag to find the tapped
 * function, so every row must carry that tag.
 */
package ect.zalsadex.esecure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 适配器，ESecureFunctionList中使用
 */
final class FunctionAdapter extends BaseAdapter {

	/**
	 * The owning activity, used to inflate rows and look up strings, and reached by the click
	 * listener.
	 */
	final ESecureFunctionList functionList;

	public FunctionAdapter(ESecureFunctionList list, String[] string) {
		functionList = list;
		// The array is kept by reference, so later changes to it are seen by getCount and getView.
		items = string;
		// A single listener instance serves every row.
		itemClickListener = new FunctionItemClickListener(this);
	}

	@Override
	public final int getCount() {
		return items.length;
	}

	@Override
	public final Object getItem(int id) {
		// Throws ArrayIndexOutOfBoundsException for a position outside 0 to length-1.
		return items[id];
	}

	@Override
	public final long getItemId(int id) {
		// Ids are the positions themselves, unique within the array.
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 利用适配器，逐一添加功能模块
		View mView;
		ViewHolder holder;
		// A null convertView means there is no row to recycle: a new row is inflated and its
		// children are cached in a ViewHolder set as the tag. A recycled row reuses its tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			// Inflated with a null parent, so the item root's layout parameters are not resolved
			// against the list.
			mView = functionList.getLayoutInflater().inflate(
					R.layout.function_item, null);
			holder.icon = ((ImageView) mView
					.findViewById(R.id.imv_function_item));
			holder.label = ((TextView) mView
					.findViewById(R.id.txt_function_item));
			mView.setTag(holder);
		} else {
			mView = convertView;
			holder = (ViewHolder) mView.getTag();
		}

		String function_item = (String) getItem(position);
		holder.label.setText(function_item);

		// Labels are compared with strings from the current resources, so a label taken from
		// another locale matches none and gets no icon.
		if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_1))) {
			holder.icon.setImageResource(R.drawable.esecure_function_0_1);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_2))) {
			holder.icon.setImageResource(R.drawable.busses_live);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_3))) {
			holder.icon.setImageResource(R.drawable.esecure_function_0_3);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_4))) {
			holder.icon.setImageResource(R.drawable.esecure_function_0_4);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_5))) {
			holder.icon.setImageResource(R.drawable.esecure_function_0_5);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_6))) {
			holder.icon.setImageResource(R.drawable.esecure_function_0_6);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_1))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_1);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_2))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_2);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_3))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_3);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_4))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_4);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_5))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_5);
		} else if (function_item.equals(functionList
				.getString(R.string.esecure_function_1_6))) {
			holder.icon.setImageResource(R.drawable.esecure_function_1_6);
		} else {
			// Resource id 0 clears the icon, so a recycled row does not keep the icon of its
			// previous label.
			holder.icon.setImageResource(0);
		}

		// esecure_function_0_2 用黄色背景，其余用蓝色背景
		if (function_item.equals(functionList
				.getString(R.string.esecure_function_0_2))) {
			((View) holder.icon.getParent())
					.setBackgroundResource(R.drawable.esecure_button_yellow_xml);
		} else {
			((View) holder.icon.getParent())
					.setBackgroundResource(R.drawable.esecure_button_blue_xml);
		}

		// The listener identifies the row by its holder tag, not by position.
		mView.setOnClickListener(itemClickListener);
		return mView;
	}

	private View.OnClickListener itemClickListener;
	private String[] items;

}

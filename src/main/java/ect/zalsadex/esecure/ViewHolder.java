package ect.zalsadex.esecure;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	public ImageView icon;
	public TextView label;
	final FunctionAdapter adapter;

	private ViewHolder(FunctionAdapter functionAdapter) {
		adapter = functionAdapter;
	}

	/**
	 * The byte parameter is unused. It only marks this constructor apart from the private one.
	 */
	ViewHolder(FunctionAdapter functionAdapter, byte b) {
		this(functionAdapter);
	}

}

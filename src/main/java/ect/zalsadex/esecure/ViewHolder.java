/*
 * Caches one row's icon and label views so FunctionAdapter avoids repeated lookups.
 */
package ect.zalsadex.esecure;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	public ImageView icon;
	public TextView label;
	final FunctionAdapter adapter;

	ViewHolder(FunctionAdapter functionAdapter) {
		adapter = functionAdapter;
	}

}

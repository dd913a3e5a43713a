/*
 * Remembers which store row was tapped so later store actions know the chosen product.
 */
package zalsadex.main.store.ui;

import android.view.View;
import android.widget.AdapterView;

final class StoreItemClickListener implements AdapterView.OnItemClickListener {

	StoreItemClickListener(StoreActivity activity) {
		this.activity = activity;
	}
	
	final StoreActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// selectedIndex is static, so it is shared by every StoreActivity instance and keeps the
		// last tapped position.
		StoreActivity.selectedIndex = position;
		activity.listView.setSelected(true);
	}

}

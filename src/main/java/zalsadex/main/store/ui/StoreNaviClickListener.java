/*
 * Opens the store screen when the navigation view is clicked.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

final class StoreNaviClickListener implements View.OnClickListener {

	StoreNaviClickListener(StoreNaviActivity activity) {
		this.activity = activity;
	}
	
	final StoreNaviActivity activity;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, StoreActivity.class);
		this.activity.startActivity(intent);
	}

}

/*
 * Opens the store screen from the product screen when clicked, using the activity's stored context
 * to build the intent.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

final class ProductStoreListener implements View.OnClickListener {

	ProductStoreListener(AboutProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutProductActivity activity;

	@Override
	public final void onClick(View v) {
		Intent in = new Intent();
		in.setClass(this.activity.context, StoreActivity.class);
		this.activity.startActivity(in);
	}

}

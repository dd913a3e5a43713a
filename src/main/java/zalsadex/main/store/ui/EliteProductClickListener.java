/*
 * Starts StoreActivity from the about screen of this product on any click, without reading the
 * clicked view.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

/**
 * Opens the store screen to buy the product.
 */
final class EliteProductClickListener implements View.OnClickListener {

	EliteProductClickListener(AboutEliteProductActivity activity) {
		this.activity = activity;
	}

	final AboutEliteProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.startActivity(new Intent(this.activity, StoreActivity.class));
	}

}

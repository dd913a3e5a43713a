/*
 * Closes the product screen when the bound view is clicked.
 */
package zalsadex.main.store.ui;

import android.view.View;

final class ProductCloseListener implements View.OnClickListener {

	ProductCloseListener(AboutProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * Closes the elite product screen when the bound view is clicked.
 */
package zalsadex.main.store.ui;

import android.view.View;

final class EliteProductCloseListener implements View.OnClickListener {

	EliteProductCloseListener(AboutEliteProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutEliteProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

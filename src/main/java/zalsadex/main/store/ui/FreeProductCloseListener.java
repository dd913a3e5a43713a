/*
 * Closes the free product screen when the bound view is clicked.
 */
package zalsadex.main.store.ui;

import android.view.View;

final class FreeProductCloseListener implements View.OnClickListener {

	FreeProductCloseListener(AboutFreeProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutFreeProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * Closes the public product screen when the bound view is clicked.
 */
package zalsadex.main.store.ui;

import android.view.View;

final class PublicProductCloseListener implements View.OnClickListener {

	PublicProductCloseListener(AboutPublicProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutPublicProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

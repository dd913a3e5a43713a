/*
 * Closes the super product screen when the bound view is clicked.
 */
package zalsadex.main.store.ui;

import android.view.View;

final class SuperProductCloseListener implements View.OnClickListener {

	SuperProductCloseListener(AboutSuperProductActivity activity) {
		this.activity = activity;
	}
	
	final AboutSuperProductActivity activity;

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}

}

/*
 * Opens StoreActivity on top of the AboutConsumeEmoneyActivity it was built with, each time the
 * view it's attached to is clicked.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

final class EmoneyStoreClickListener implements View.OnClickListener {
	final AboutConsumeEmoneyActivity activity;

	EmoneyStoreClickListener(AboutConsumeEmoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, StoreActivity.class);
		activity.startActivity(intent);
	}
}

/*
 * Opens the store screen from the get-emoney screen when clicked; the current screen is not
 * finished, so Back returns to it.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

final class GetEmoneyStoreListener implements View.OnClickListener {

	GetEmoneyStoreListener(AboutGetEmoneyActivity activity) {
		this.activity = activity;
	}
	
	final AboutGetEmoneyActivity activity;

	@Override
	public final void onClick(View v) {
		Intent in = new Intent();
		in.setClass(this.activity, StoreActivity.class);
		this.activity.startActivity(in);
	}

}

/*
 * Opens the store screen from the emoney record screen when the bound view is clicked, leaving the
 * record screen on the back stack.
 */
package zalsadex.main.store.ui;

import android.content.Intent;
import android.view.View;

final class GetEmoneyRecordStoreListener implements View.OnClickListener {

	GetEmoneyRecordStoreListener(AboutGetEmoneyRecordActivity activity) {
		this.activity = activity;
	}
	
	final AboutGetEmoneyRecordActivity activity;

	@Override
	public final void onClick(View v) {
		Intent in = new Intent();
		in.setClass(this.activity, StoreActivity.class);
		this.activity.startActivity(in);
	}

}

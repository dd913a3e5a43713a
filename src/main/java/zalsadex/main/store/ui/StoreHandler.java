/*
 * Runs store UI steps on the main thread from messages. StoreLoadTask sends what 0 with a pay
 * bundle.
 */
package zalsadex.main.store.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class StoreHandler extends Handler {

	StoreHandler(StoreActivity activity) {
		this.activity = activity;
	}
	
	final StoreActivity activity;

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// what 1 shows dialog id 1, the same dialog StoreLoadTask shows before a swap query.
		case 1: {
			activity.showDialog(1);
			break;
		}
		case 0: {
			// The progress dialog is dismissed only if it exists, but startPay runs in either case
			// with the message's bundle.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.closeDialog();
			}
			Bundle bundle = msg.getData();
			activity.startPay(bundle);
			break;
		}
		default: {
			break;
		}
		}
	}

}

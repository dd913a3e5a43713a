/*
 * Initializes the PayPal library off the UI thread and reports to the owning PayTypeChooseActivity
 * only by sending message codes to its uiHandler, which makes all view changes. A first init opens
 * a loading dialog before the work and closes it after. A reload only switches on the inline
 * progress indicator.
 */
package zalsadex.main.store.ui;

import android.os.Bundle;
import android.os.Message;

import com.paypal.android.MEP.PayPal;

import ect.emessager.main.paypal.PayPalInitializer;

final class PayInitThread extends Thread {
	final PayTypeChooseActivity activity;
	private final InitMode initType;

	PayInitThread(PayTypeChooseActivity activity, InitMode initType) {
		this.activity = activity;
		this.initType = initType;
	}

	@Override
	public final void run() {
		switch (initType) {
		case FIRST_INIT:
			Message msg = new Message();
			msg.what = 3;
			Bundle data = new Bundle();
			data.putString("title", "paypal");
			data.putString("msg", "paypal loading...");
			msg.setData(data);
			activity.uiHandler.sendMessage(msg);

			PayPalInitializer paypalInitializer = new PayPalInitializer(
					activity.context);

			paypalInitializer.initPayPal(activity.context);

			// The library's own initialized flag picks the result: code 0 adds the checkout button
			// and code 1 shows the reload prompt.
			if (PayPal.getInstance().isLibraryInitialized())
				activity.uiHandler.sendEmptyMessage(0);
			else
				activity.uiHandler.sendEmptyMessage(1);

			// Sent after the result code, so the dialog from code 3 closes only once the outcome
			// has been handled.
			activity.uiHandler.sendEmptyMessage(4);
			break;

		case RELOAD_INIT:
			activity.uiHandler.sendEmptyMessage(5);
			try {
				// The pause lets the handler show the progress bar from code 5 before init starts.
				// If interrupted, the trace is printed and init still goes on.
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			PayPalInitializer paypalReloadInitializer = new PayPalInitializer(
					activity.context);
			paypalReloadInitializer.initPayPal(activity.context);

			if (PayPal.getInstance().isLibraryInitialized())
				activity.uiHandler.sendEmptyMessage(0);
			else {
				activity.uiHandler.sendEmptyMessage(1);
			}

			break;

		}

	}
}

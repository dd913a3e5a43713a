/*
 * Applies PayPal loading results to the PayTypeChooseActivity's views on the handler's thread,
 * acting on codes sent by the init thread. Codes other than 0, 1, 3, 4 and 5 are ignored.
 */
package zalsadex.main.store.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.paypal.android.MEP.PayPal;

import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.LogHelper;

final class PayTypeChooseHandler extends Handler {
	final PayTypeChooseActivity activity;

	PayTypeChooseHandler(PayTypeChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingLayout.setVisibility(View.GONE);
			// On success the loading area is hidden, and the library's checkout button is added to
			// the pay buttons layout with the activity as its click listener.
			activity.payPal = PayPal.getInstance();
			activity.paypalButton = activity.payPal.getCheckoutButton(
					activity.context, 0, 0);
			activity.paypalButton.setOnClickListener(activity);
			activity.payButtonsLayout.addView(activity.paypalButton);
			break;

		case 1:
			// On failure the loading area stays visible, but the spinner gives way to reload text
			// and a short toast.
			activity.loadingLayout.setVisibility(View.VISIBLE);

			activity.progressBar.setVisibility(View.GONE);
			LogHelper.logInfo("pay", "paypal load failed...");
			activity.reloadView.setText(activity
					.getString(AppResources.paypalReload));

			Toast.makeText(activity.context,
					activity.getString(AppResources.paypalLoadFailed),
					Toast.LENGTH_SHORT).show();

			break;
		case 3:
			Bundle data = msg.getData();
			// The bundle carries the title and message that the init thread packed for dialog 1.
			activity.showDialog(1, data);
			break;
		case 4:
			activity.dismissPaypalDialog();
			break;
		case 5:
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.reloadView.setText("paypal loading...");
			break;

		}

	}
}

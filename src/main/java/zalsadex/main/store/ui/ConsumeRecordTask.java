/*
 * Fetches the user's purchase record from the server in the background, then either fills the list
 * from the local database or shows the no-records text. onPreExecute shows the spinner and loading
 * text. doInBackground packs the server's code and message into a string map, and onPostExecute
 * picks the UI branch from that code. On success it sets a cursor adapter on the list and then
 * calls bindItemClick so rows respond to taps.
 */
package zalsadex.main.store.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.OrderCursorAdapter;
import ect.emessager.main.store.StoreQuery;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.LogHelper;

import java.util.HashMap;

final class ConsumeRecordTask extends AsyncTask<Integer, String, HashMap<String, String>> {
	
	ConsumeRecordTask(AboutConsumeOrderRecordActivity activity) {
		this.activity = activity;
	}
	
	final AboutConsumeOrderRecordActivity activity;

	@Override
	protected final void onPreExecute() {
		this.activity.progressBar.setVisibility(View.VISIBLE);
		this.activity.emptyText.setText(this.getActivity().getResources()
				.getString(AppResources.loading));
		super.onPreExecute();
	}

	@Override
	protected final HashMap<String, String> doInBackground(Integer... arg0) {
		int result = 0;
		String msg = "";
		HashMap<String, String> map = new HashMap<String, String>();
		StoreQuery storeQuery = new StoreQuery();
		// The network fetch runs on the worker thread. A null CodeLabel keeps result at 0 and uses
		// the request-failed text, so it takes the same path as a server failure.
		CodeLabel codeLabel = storeQuery.fetchBuyRecord(this.getActivity());

		if (codeLabel != null) {
			result = codeLabel.code;
			msg = codeLabel.label;
		} else {
			msg = this.getActivity().getResources()
					.getString(AppResources.requestFailed);
		}
		LogHelper.logInfo("store", "ConsumeRecord AsyncTask doInBackground msg："
				+ msg);

		// Both keys are always written, so onPostExecute gets a non-empty map. The code travels as
		// text and is parsed back to an int there.
		map.put("result", String.valueOf(result));
		map.put("msg", msg);
		return map;
	}

	@Override
	protected final void onPostExecute(
			HashMap<String, String> result) {
		int code = 0;
		String msg = "";
		if (result.size() > 0) {
			code = Integer.parseInt(result.get("result"));
			msg = result.get("msg");
		}
		// Code 1 is success. Code 0 and every other code hide the spinner, show the no-records
		// text and toast the message when it is not empty.
		switch (code) {
		case 0:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.emptyText.setText(this.getActivity().getResources()
					.getString(AppResources.noRecords));
			if (msg != null && !msg.equals("")) {
				Toast.makeText(this.activity.context, msg, Toast.LENGTH_LONG).show();
			}
			break;
		case 1:// result_Success
			LogHelper.logInfo("store", "ConsumeRecord AsyncTask onPostExecute 1");
			this.activity.emptyLayout.setVisibility(View.GONE);
			// The list is filled from the local consume-emoney query, not from the returned map,
			// and the cursor and adapter are stored on the activity.
			this.activity.cursor = USQLiteOption.queryConsumeEmoneyRecord(this.activity.context);
			this.activity.orderAdapter = new OrderCursorAdapter(this.activity.context,
					this.activity.cursor);
			this.activity.listView.setAdapter(this.activity.orderAdapter);
			this.activity.bindItemClick();
			break;
		default:
			this.activity.progressBar.setVisibility(View.GONE);
			this.activity.emptyText.setText(this.getActivity().getResources()
					.getString(AppResources.noRecords));
			if (msg != null && !msg.equals("")) {
				Toast.makeText(this.activity.context, msg, Toast.LENGTH_LONG).show();
			}
		}
		super.onPostExecute(result);
	}

	private AboutConsumeOrderRecordActivity getActivity() {
		return this.activity;
	}

}

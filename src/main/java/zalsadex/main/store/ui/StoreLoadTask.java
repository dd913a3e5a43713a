/*
 * Runs the store's two background jobs, chosen by the task argument: 1 queries whether the
 * selected product allows a VIP type swap, and 2 loads the store's products. doInBackground
 * returns the server code, message and task type as strings. onPostExecute then either sends a pay
 * message to the activity's StoreHandler or fills the product list from the local database. The
 * activity's static swapState picks the loading UI, and the static selectedProduct must be set
 * before task 1 runs.
 */
package zalsadex.main.store.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.store.PriceCursorParser;
import ect.emessager.main.store.StoreQuery;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.vip.VipClient;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.LogHelper;

import java.util.HashMap;

final class StoreLoadTask extends AsyncTask<Integer, String, HashMap<String, String>> {

	StoreLoadTask(StoreActivity activity) {
		this.activity = activity;
	}
	
	final StoreActivity activity;

	@Override
	protected final void onPreExecute() {
		// swapState, not the task argument, chooses the loading UI: 1 shows dialog 1 and 2 shows
		// the inline spinner and loading text. Other values show nothing.
		switch (StoreActivity.swapState) {
		case 1:
			activity.showDialog(1);
			break;
		case 2:
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.emptyText.setText(activity
					.getString(AppResources.loading));
		}
		super.onPreExecute();
	}

	@Override
	protected final HashMap<String, String> doInBackground(Integer... values) {
		HashMap<String, String> map = new HashMap<String, String>();
		int state = 0;
		String msg = "";
		switch (values[0]) {
		case 1:
			// The swap query uses the product type of the product selected in StoreActivity. A
			// null result keeps state 0 with the request-failed text.
			CodeLabel swapResult = new VipClient().queryVipTypeSwap(
					activity.context,
					StoreActivity.selectedProduct.productTypeId);

			if (swapResult != null) {
				msg = swapResult.label;
				state = swapResult.code;
				LogHelper.logInfo("pay",
						"doInBackground queryVipSwapInfo queryState :"
								+ state + "swapMsg ：" + msg);
			} else {
				msg = activity.getString(AppResources.requestFailed);
				LogHelper.logInfo("pay", "doInBackground queryVipSwapInfo ：fail");
			}
			break;
		case 2:
			StoreQuery storeQuery = new StoreQuery();
			CodeLabel result = storeQuery
					.loadStore(activity.context);
			if (result != null) {
				state = result.code;
				msg = result.label;
			} else {
				msg = activity.getString(AppResources.requestFailed);
			}
			break;
		default:
			break;
		}
		// All three keys are always written, so onPostExecute finds them. Values are stored as
		// text and parsed back there.
		map.put("state", state + "");
		map.put("msg", msg);
		map.put("taskType", values[0] + "");
		return map;
	}

	@Override
	protected final void onPostExecute(HashMap<String, String> map) {
		int state = 0;
		String msg = "";
		int taskType = 0;
		if (map.size() > 0) {
			state = Integer.parseInt(map.get("state"));
			msg = map.get("msg");
			taskType = Integer.parseInt(map.get("taskType"));
		}

		switch (taskType) {
		case 1:
			// The swap result is turned into a pay bundle and sent as what 0 to StoreHandler,
			// which closes the progress dialog and calls startPay with that bundle.
			Message message = this.activity.handler.obtainMessage();
			message.what = 0;
			Bundle bundle = this.activity.buildPayBundle(state, msg);
			message.setData(bundle);
			message.sendToTarget();
			break;
		case 2:
			// For a store load, state 1 means success. State 0 toasts the message when it is not
			// empty, and any other state changes nothing.
			switch (state) {
			case 0:
				if (msg != null && !msg.equals("")) {
					Toast.makeText(this.activity.context, msg,
							Toast.LENGTH_LONG).show();
				}
				this.activity.progressBar.setVisibility(View.GONE);
				this.activity.emptyText
						.setText(this.activity
								.getString(AppResources.noRecords));
				break;
			case 1:
				// Products are read from the local database after the load, and the list is shown
				// only if the cursor has at least one row. An empty or null cursor shows the
				// no-records text and a no-products toast.
				this.activity.cursor = USQLiteOption
						.queryProductFunctionShow(this.activity.context);
				if (this.activity.cursor != null
						&& this.activity.cursor.getCount() > 0) {
					this.activity.reloadLayout.setVisibility(View.GONE);
					this.activity.contentLayout.setVisibility(View.VISIBLE);
					// Single choice mode lets the row set by StoreItemClickListener stay selected.
					this.activity.listView
							.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					PriceCursorParser priceCursorParser = new PriceCursorParser();
					this.activity.listView.setAdapter(priceCursorParser.fromCursor(
							this.activity.context, this.activity.cursor));
					this.activity.listView.invalidate();
				} else {
					this.activity.progressBar.setVisibility(View.GONE);
					this.activity.emptyText.setText(this.activity
							.getString(AppResources.noRecords));
					Toast.makeText(
							this.activity.context,
							this.activity.getString(AppResources.noProducts),
							Toast.LENGTH_LONG).show();
				}
				break;
			}
			break;
		default:
			break;
		}
		super.onPostExecute(map);
	}

}

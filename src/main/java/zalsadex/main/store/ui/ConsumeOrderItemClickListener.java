/*
 * Opens the detail view of a consume order when a row in the order record list is tapped.
 */
package zalsadex.main.store.ui;

import android.view.View;
import android.widget.AdapterView;

import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.main.user.db.USQLiteOption;

final class ConsumeOrderItemClickListener implements AdapterView.OnItemClickListener {

	ConsumeOrderItemClickListener(AboutConsumeOrderRecordActivity activity) {
		this.activity = activity;
	}
	
	final AboutConsumeOrderRecordActivity activity;

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row position goes straight to the local database query as the lookup key. A
		// null result means no order was found, and the tap is ignored.
		ConsumeOrder order = USQLiteOption.queryOneConsumeOrder(activity.context, position);
		if (order != null)
			AboutConsumeOrderRecordActivity.showOrderDetails(activity, order);
	}

}

/*
 * Refreshes the labels on the store navigation screen in the background. Argument 0 syncs the EID
 * and then refreshes the EID label. Argument 1 refreshes both the EID and the VIP name labels.
 */
package zalsadex.main.store.ui;

import android.os.AsyncTask;

import ect.emessager.main.user.EidManager;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.utils.LogHelper;

final class StoreNaviRefreshTask extends AsyncTask<Integer, String, String> {
	
	StoreNaviRefreshTask(StoreNaviActivity activity) {
		this.activity = activity;
	}
	
	final StoreNaviActivity activity;
	
	@Override
	protected final String doInBackground(Integer... values) {
		// The result has the form "mode:value", or stays empty when nothing was refreshed.
		String refreshValue = "";//eid,vipName
		
		LogHelper.logInfo("vip", "refresh_init_serve doInBackground...");
		
		if (values[0] == 0) {
			boolean refresh = new EidManager().syncEid(this.activity);
			// When the EID sync fails, the result stays empty and onPostExecute skips all updates.
			if(refresh)
				refreshValue = "0"+":"+UserAuthStore.getEidOrLogin(this.activity);
		} else if (values[0] == 1) {
			refreshValue = "1"+":"+VipStatus.getVipName(this.activity);
		}
		LogHelper.logInfo("vip", "refresh_init_serve doInBackground..refreshValue." + refreshValue);
		return refreshValue;
	}
	
	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		LogHelper.logInfo("vip", "refresh_init_serve onPostExecute...");
		// Only the part before the first colon is used. The labels are read again from
		// UserAuthStore and VipStatus rather than taken from the value part. For example, "1:Gold"
		// updates both labels.
		if (result.contains(":")) {
			
			String[] strings = result.split(":");
			if (Integer.parseInt(strings[0]) == 0) {
				LogHelper.logInfo("vip",
						"refresh_init_serve onPostExecute refresh_eid");
				// A label is updated only if the activity has it set.
				if (this.activity.eidLabel != null) {
					this.activity.eidLabel.setText(UserAuthStore
							.getEidOrLogin(this.activity));
					this.activity.eidLabel.invalidate();
				}
			} else if (Integer.parseInt(strings[0]) == 1) {
				LogHelper.logInfo("vip",
						"refresh_init_serve onPostExecute refresh_init_serve");
				if (this.activity.eidLabel != null) {
					this.activity.eidLabel.setText(UserAuthStore
							.getEidOrLogin(this.activity));
					this.activity.eidLabel.invalidate();
				}
				if (this.activity.vipNameLabel != null) {
					this.activity.vipNameLabel.setText(VipStatus
							.getVipName(this.activity));
					this.activity.vipNameLabel.invalidate();
				}
			}
		}
	}

}

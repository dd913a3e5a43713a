/*
 * Background refresh for UserCenterActivity, driven by one integer code passed to execute.
 * doInBackground works off the main thread and returns "code:value", or "" when nothing was done.
 * onPostExecute runs back on the main thread, parses the code and rewrites the activity's eidText
 * and balanceText from UserAuthStore and VipStatus.
 */
package ect.emessager.main.user.ui;

import android.os.AsyncTask;

import ect.emessager.main.user.EidManager;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.utils.LogHelper;

/**
 * 
 * refresh AsyncTask.
 * Task code 0 refreshes the eid, task code 1 refreshes the init serve data;
 * the result is "code:value".
 * 
 */
final class UserCenterRefreshTask extends AsyncTask {

	@Override
	protected final Object doInBackground(Object... arg0) {
		// execute passes an Integer[] with the code first, and that array arrives here as the
		// varargs array itself.
		Integer[] params = (Integer[]) arg0;

		String result = "";

		LogHelper.logInfo("vip", "UserCenterActivity refresh_init_serve doInBackground...");
		if (params[0].intValue() == 0) {
			EidManager eidManager = new EidManager();
			// Code 0 yields "0:" plus the eid or login only when syncEid reports success. On
			// failure the result stays "" and onPostExecute changes nothing.
			boolean synced = eidManager.syncEid(activity);
			if(synced){
				result = "0:" + UserAuthStore.getEidOrLogin(activity);
			}
		} else if (params[0].intValue() == 1) {
			result = "1:" + VipStatus.getVipName(activity);
		}

		LogHelper.logInfo("vip", "UserCenterActivity refresh_init_serve doInBackground..refreshValue." + result);

		return result;
	}

	@Override
	protected final void onPostExecute(Object arg0) {
		String result = (String) arg0;
		super.onPostExecute(result);

		LogHelper.logInfo("vip", "UserCenterActivity refresh_init_serve onPostExecute...");

		// A result without ':' is ignored, which covers the "" case. Otherwise only the text
		// before the first ':' is parsed as the code, so a value that contains ':' doesn't change
		// which branch runs.
		if(result.contains(":")){

			String[] resultArray = result.split(":");

			if (Integer.parseInt(resultArray[0]) == 0) {
				LogHelper.logInfo("vip", "UserCenterActivity refresh_init_serve onPostExecute refresh_eid");

				// The views are refilled from the stores rather than from the result string. The
				// null checks skip any view that was not found.
				if (activity.eidText != null) {
					activity.eidText.setText(UserAuthStore.getEidOrLogin(activity));
					activity.eidText.invalidate();
				}
			} else if (Integer.parseInt(resultArray[0]) == 1) {
				LogHelper.logInfo("vip", "UserCenterActivity refresh_init_serve onPostExecute refresh_init_serve");
				if (activity.eidText != null) {
					activity.eidText.setText(UserAuthStore.getEidOrLogin(activity));
					activity.eidText.invalidate();
				}

				if (activity.balanceText != null
						) {
					activity.balanceText.setText(VipStatus.getVipName(activity));
					activity.balanceText.invalidate();
				}
			}
		}
	}

	UserCenterRefreshTask(UserCenterActivity activity) {
		this.activity = activity;
	}

	final UserCenterActivity activity;
}

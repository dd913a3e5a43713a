/*
 * Launches the feature behind a tapped row of the function list. The row's label, read from the
 * ViewHolder tag that FunctionAdapter sets, is compared with each localized function name in turn.
 * The first match starts an activity or opens the business page or settings. For the two
 * recommended apps, the match launches the installed app or starts a download. A label that
 * matches no name does nothing.
 */
package ect.zalsadex.esecure;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.ui.BroadcastMessageList;
import ect.zalsadex.esecure.ui.FileManagerMainActivity;
import ect.zalsadex.esecure.ui.LoveRecommend;
import ect.zalsadex.esecure.ui.PreventTheftSetting;
import ect.zalsadex.esecure.ui.SaveProgrammerEntrance;
import ect.zalsadex.esecure.ui.SecurePhotoActivity;
import ect.zalsadex.esecure.util.NetworkUtils;
import ect.emessager.serve.update.RecommendDownloader;
import ect.emessager.serve.update.RecommendSource;

import programme.secure.LockProgrammeMainActivity;
import programme.secure.ui.StopUnstallActivity;

/**
 *         对每项模块进行单独监听
 */
final class FunctionItemClickListener implements View.OnClickListener {
	final FunctionAdapter adapter;

	FunctionItemClickListener(FunctionAdapter functionAdapter) {
		adapter = functionAdapter;
	}

	public final void onClick(View view) {

		// The tag must be the ViewHolder set in FunctionAdapter.getView; a view without it fails
		// the cast or throws on null.
		ViewHolder holder = (ViewHolder) view.getTag();
		String name = holder.label.getText().toString();
		if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_1))) {

			Intent intent = new Intent(adapter.functionList.context,
					SaveProgrammerEntrance.class);
			adapter.functionList.startActivity(intent);
			// Only this entry finishes the function list after starting its target; every other
			// entry leaves the list on the back stack.
			adapter.functionList.finish();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_2))) {

			adapter.functionList.openBusiness();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_3))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, SecurePhotoActivity.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_4))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, FileManagerMainActivity.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_5))) {

			// This entry passes the activity itself as the Context, where the others pass its
			// context field.
			adapter.functionList.startActivity(new Intent(
					adapter.functionList, LockProgrammeMainActivity.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_6))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, StopUnstallActivity.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_1))) {

			Intent intent = new Intent(adapter.functionList.context,
					PreventTheftSetting.class);
			intent.setAction("Function_Action");
			adapter.functionList.startActivity(intent);

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_2))) {

			// Settings open through SettingAll's static start helper instead of through an intent
			// built here.
			SettingAll.start(adapter.functionList.context);

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_3))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, BroadcastMessageList.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_4))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, LoveRecommend.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_5))) {

			// Branch order matters. When installed, the app is launched; on Wi-Fi the download
			// starts at once; on other networks a confirmation dialog is shown first; with no
			// network a toast is shown.
			if (adapter.functionList.esmsInstalled) {
				// Relies on the install state held in esmsInstalled, not on a fresh package query,
				// and launches through the activity's packageManager.
				adapter.functionList
						.startActivity(adapter.functionList.packageManager
								.getLaunchIntentForPackage("ect.zalsadex.esms"));
			} else if (NetworkUtils.isWifiConnected(adapter.functionList.context)) {
				new RecommendDownloader();
				RecommendDownloader.startRecommendDownload(
						adapter.functionList.context, RecommendSource.E_SMS);
				Toast.makeText(adapter.functionList.context,
						R.string.esms_download, 2000).show();
			} else if (NetworkUtils
					.isNetworkAvailable(adapter.functionList.context)) {
				// On a non-Wi-Fi network the choice goes to ESecureFunctionList.startDownload with
				// the ESMS source instead of downloading at once.
				ESecureFunctionList.startDownload(adapter.functionList,
						DownloadSource.ESMS);
			} else {
				// Reached when neither Wi-Fi nor any other network is available.
				Toast.makeText(adapter.functionList.context, R.string.no_net,
						2000).show();
			}

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_6))) {

			// Same order as above for the mail app, using emailInstalled as the installed test.
			if (adapter.functionList.emailInstalled) {
				// Launches the mail app by its package name when emailInstalled is set.
				adapter.functionList
						.startActivity(adapter.functionList.packageManager
								.getLaunchIntentForPackage("ect.zalsadex.email"));
			} else if (NetworkUtils
					.isWifiConnected(adapter.functionList.context)) {
				new RecommendDownloader();
				RecommendDownloader.startRecommendDownload(
						adapter.functionList.context, RecommendSource.E_MAIL);
				Toast.makeText(adapter.functionList.context,
						R.string.email_download, 2000).show();
			} else if (NetworkUtils
					.isNetworkAvailable(adapter.functionList.context)) {
				// The MAIL source maps to RecommendSource.E_MAIL when DownloadChoiceListener
				// starts the download.
				ESecureFunctionList.startDownload(adapter.functionList,
						DownloadSource.MAIL);
			} else {
				Toast.makeText(adapter.functionList.context, R.string.no_net,
						2000).show();
			}
		}

	}

}

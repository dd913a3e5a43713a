package ect.zalsadex.esecure;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.ui.LoveRecommend;
import ect.zalsadex.esecure.util.NetworkUtils;
import ect.emessager.serve.update.RecommendDownloader;
import ect.emessager.serve.update.RecommendSource;

/**
 *         对每项模块进行单独监听
 */
final class FunctionItemClickListener implements View.OnClickListener {
	final FunctionAdapter adapter;

	FunctionItemClickListener(FunctionAdapter functionAdapter) {
		adapter = functionAdapter;
	}

	/**
	 * The view must be a row built by FunctionAdapter, so its tag holds a ViewHolder. The label
	 * text chooses the action, with the same resource strings as the adapter.
	 */
	public final void onClick(View view) {

		ViewHolder holder = (ViewHolder) view.getTag();
		String name = holder.label.getText().toString();
		if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_0_2))) {

			adapter.functionList.openBusiness();

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_4))) {

			adapter.functionList.startActivity(new Intent(
					adapter.functionList.context, LoveRecommend.class));

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_5))) {

			// Branch order matters. When registered, the app is launched; on Wi-Fi the download
			// starts at once; on other networks a confirmation dialog is shown first; with no
			// network a toast is shown.
			if (adapter.functionList.isRegistered) {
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
				ESecureFunctionList.startDownload(adapter.functionList,
						DownloadSource.ESMS);
			} else {
				Toast.makeText(adapter.functionList.context, R.string.no_net,
						2000).show();
			}

		} else if (name.equals(adapter.functionList
				.getString(R.string.esecure_function_1_6))) {

			// Same order as above for the mail app, using isNewInstall as the installed test.
			if (adapter.functionList.isNewInstall) {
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
				ESecureFunctionList.startDownload(adapter.functionList,
						DownloadSource.MAIL);
			} else {
				Toast.makeText(adapter.functionList.context, R.string.no_net,
						2000).show();
			}
		}

	}

}

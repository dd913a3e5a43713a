/*
 * Retries the recommendation page when the no-network layout is tapped: with no network it shows a
 * dialog whose buttons dismiss it or open network settings; with a network it hides the layout,
 * shows the web view and loads the app list.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.webkit.WebSettings;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.NetworkUtils;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

final class LoveRecommendClickListener implements View.OnClickListener {
	final LoveRecommend recommend;

	LoveRecommendClickListener(LoveRecommend loveRecommend) {
		recommend = loveRecommend;
	}

	public final void onClick(View v) {
		if (v == recommend.noNetLayout) {
			if (!NetworkUtils.isNetworkAvailable(recommend.context)) {
				(new AlertDialogBuilder(recommend.context)).setShowText()
						.setTitle(R.string.current_no_net)
						.setNegativeButton(R.string.cancel_action,
								new CancelDialogListener(this))
						.setPositiveButton(R.string.okay_action,
								new OpenNetSettingsListener(this)).create().show();
			} else {
				recommend.noNetLayout.setVisibility(View.GONE);
				recommend.webView.setVisibility(View.VISIBLE);
				// LOAD_NO_CACHE makes the list come fresh from the network, not from a cached
				// copy.
				recommend.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				recommend.webView.loadUrl("http://recommend.example/eSpace/appList.jsp");
			}
		}
	}
}

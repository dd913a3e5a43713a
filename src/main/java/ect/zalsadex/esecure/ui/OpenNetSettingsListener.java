/*
 * Positive button of the no-network dialog: opens network settings from the LoveRecommend
 * activity, reached through the parent listener; the dialog itself is not dismissed here.
 */
package ect.zalsadex.esecure.ui;

import android.content.DialogInterface;

import ect.zalsadex.esecure.util.NetworkUtils;

final class OpenNetSettingsListener implements
		android.content.DialogInterface.OnClickListener {
	final LoveRecommendClickListener parent;

	OpenNetSettingsListener(LoveRecommendClickListener loveRecommendClickListener) {
		parent = loveRecommendClickListener;
	}

	public final void onClick(DialogInterface dialog, int which) {
		NetworkUtils.openNetworkSettings(parent.recommend);
	}
}

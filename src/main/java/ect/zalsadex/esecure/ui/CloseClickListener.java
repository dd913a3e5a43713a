package ect.zalsadex.esecure.ui;

import android.view.View;

/**
 * @class name：ect.zalsadex.esecure.ui.CloseClickListener
 * @description click to close the recommendation page
 */
final class CloseClickListener implements View.OnClickListener {
	final LoveRecommend recommend;

	CloseClickListener(LoveRecommend loveRecommend) {
		recommend = loveRecommend;
	}

	@Override
	public final void onClick(View v) {
		// Closes the recommendation page.
		recommend.finish();		
	}

}

/*
 * Shows the screen about getting E-coins without a title bar. It makes the header layout
 * clickable, handing clicks to a GetEmoneyStoreListener built with this activity.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * 获取E币的查看详细界面
 */
public class AboutGetEmoneyActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.aboutGetEmoneyLayout);
		
		LinearLayout storeLayout = (LinearLayout) findViewById(IdRes.headerLayoutId);
		GetEmoneyStoreListener storeListener = new GetEmoneyStoreListener(AboutGetEmoneyActivity.this);
		storeLayout.setOnClickListener(storeListener);
	}

}

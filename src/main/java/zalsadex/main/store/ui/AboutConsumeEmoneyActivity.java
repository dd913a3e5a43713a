/*
 * Shows the E-coin consumption help screen without a title bar. It makes the header layout
 * clickable, handing clicks to an EmoneyStoreClickListener built with this activity.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * E币消费的说明界面
 */
public class AboutConsumeEmoneyActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature is requested before setContentView, because Android rejects window
		// feature requests once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.aboutEmoneyLayout);
		
		LinearLayout storeLayout = (LinearLayout) findViewById(IdRes.headerLayoutId);
		EmoneyStoreClickListener storeListener = new EmoneyStoreClickListener(AboutConsumeEmoneyActivity.this);
		storeLayout.setOnClickListener(storeListener);
	}

}

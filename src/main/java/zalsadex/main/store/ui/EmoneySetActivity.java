/*
 * Shows the E-coin settings layout without a title bar; this class attaches no listeners or data
 * of its own.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import ect.emessager.serve.LayoutIds;

/**
 * E币设置界面
 */

public class EmoneySetActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.emoneySetLayout);
		
	}

}

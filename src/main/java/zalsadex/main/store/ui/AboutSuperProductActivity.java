/*
 * Shows the super pass sales page and wires its two buttons. The buy button goes to a
 * SuperProductClickListener and the close button to a SuperProductCloseListener, each built with
 * this activity. What either click does is decided in those listener classes.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * SUPER超级通行证
 * 
 */
public class AboutSuperProductActivity extends Activity {
	
	@Override
	protected void onCreate(final Bundle icicle) {
		super.onCreate(icicle);
		setContentView(LayoutIds.aboutSuperLayout);
		// 点击购买按钮
        Button buyButton = (Button) findViewById(IdRes.buyButtonId);
        SuperProductClickListener buyListener = new SuperProductClickListener(AboutSuperProductActivity.this);
		buyButton.setOnClickListener(buyListener);
		// 关闭按钮(返回)
		Button closeButton = (Button) findViewById(IdRes.closeButtonId);
		SuperProductCloseListener closeListener = new SuperProductCloseListener(AboutSuperProductActivity.this);
		closeButton.setOnClickListener(closeListener);
		
	}

}

/*
 * Shows the free trial page and wires its two buttons. The buy button goes to a
 * FreeProductClickListener and the close button to a FreeProductCloseListener, each built with
 * this activity. What either click does is decided in those listener classes.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * 免费体验
 * 
 */
public class AboutFreeProductActivity extends Activity {

	/**
	 * 初始化窗体和监听
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.aboutFreeLayout);
		// 点击购买按钮
		Button buyButton = (Button) findViewById(IdRes.buyButtonId);
		FreeProductClickListener buyListener = new FreeProductClickListener(AboutFreeProductActivity.this);
		buyButton.setOnClickListener(buyListener);
		// 关闭按钮(返回)
		Button closeButton = (Button) findViewById(IdRes.closeButtonId);
		FreeProductCloseListener closeListener = new FreeProductCloseListener(AboutFreeProductActivity.this);
		closeButton.setOnClickListener(closeListener);
		
	}

}

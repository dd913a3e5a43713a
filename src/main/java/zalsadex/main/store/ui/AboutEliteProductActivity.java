/*
 * Shows the elite membership sales page and wires its two buttons. The buy button goes to an
 * EliteProductClickListener and the close button to an EliteProductCloseListener, each built with
 * this activity. What either click does is decided in those listener classes.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * Elite精英会员的售卖界面
 */
public class AboutEliteProductActivity extends Activity {

	/**
	 * 初始化窗体和监听
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.aboutEliteLayout);
		// 点击购买按钮
		Button buyButton = (Button) findViewById(IdRes.buyButtonId);
		EliteProductClickListener buyListener = new EliteProductClickListener(AboutEliteProductActivity.this);
		buyButton.setOnClickListener(buyListener);
		// 关闭按钮(返回)
		Button closeButton = (Button) findViewById(IdRes.closeButtonId);
		EliteProductCloseListener closeListener = new EliteProductCloseListener(AboutEliteProductActivity.this);
		closeButton.setOnClickListener(closeListener);
		
	}


}

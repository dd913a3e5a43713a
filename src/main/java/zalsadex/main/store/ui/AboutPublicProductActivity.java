/*
 * Shows the ordinary membership page and wires its two buttons. The buy button goes to a
 * PublicProductClickListener and the close button to a PublicProductCloseListener, each built with
 * this activity. What either click does is decided in those listener classes.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * 普通会员
 *
 */
public class AboutPublicProductActivity extends Activity {
	/**
	 * 初始化窗体和监听
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.aboutPublicLayout);
		// 点击购买按钮
        Button buyButton = (Button) findViewById(IdRes.buyButtonId);
        PublicProductClickListener buyListener = new PublicProductClickListener(AboutPublicProductActivity.this);
		buyButton.setOnClickListener(buyListener);
		// 关闭按钮(返回)
		Button closeButton = (Button) findViewById(IdRes.closeButtonId);
		PublicProductCloseListener closeListener = new PublicProductCloseListener(AboutPublicProductActivity.this);
		closeButton.setOnClickListener(closeListener);
		
	}

}

/*
 * Shows the details of one consumption order that the launching intent carries as a parcelled
 * ConsumeOrder. onCreate fills each field view from the order. The numeric channel id picks the
 * channel label and whether the payment partner row is shown. The time is formatted through
 * DateUtil, and the amount and state text depend on locale and channel. When the intent carries no
 * order, the layout is shown with none of these views filled.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import ect.emessager.main.TitleBarController;
import ect.emessager.main.pay.PayMessages;
import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.utils.DateUtil;
import ect.emessager.serve.utils.MyLocal;

/**
 * 消费记录的查看详细界面
 */
public class AboutConsumeRecorDetailsdActivity extends Activity {
	/*
	 * 订单ID的CTextView
	 */
	private TextView orderIdText;
	/*
	 * 支付渠道的CTextView
	 */
	private TextView payChannelText;
	private LinearLayout payPartnerLayout;
	/*
	 * 支付第三方的CTextView
	 */
	private TextView payPartnerText;
	private TextView timeText;
	/*
	 * 消费项目的CTextView
	 */
	private TextView itemText;
	/*
	 * 消费描述的CTextView
	 */
	private TextView bodyText;
	/*
	 * 消费金额的CTextView
	 */
	private TextView amountText;
	/*
	 * 支付状态的CTextView
	 */
	private TextView stateText;
	

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(ResourceIds.dialogButtonId);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.consumeRecordDetailLayout);
		Intent intent = getIntent();
		ConsumeOrder order = (ConsumeOrder) intent
				.getParcelableExtra("consumeOrderRecord.par");
		if (order != null) {
			
			orderIdText = (TextView) findViewById(IdRes.orderIdTextId);
			orderIdText.setText(order.id);
			
			// payChannelID must hold a decimal integer, since Integer.parseInt throws
			// NumberFormatException on null or other text. The parsed value is also passed to
			// PayMessages for the state text below.
			int channel = Integer.parseInt(order.payChannelID);
			payChannelText = (TextView) findViewById(IdRes.payChannelTextId);
			
			payPartnerLayout = (LinearLayout) findViewById(IdRes.payPartnerLayoutId);
			// Channels 101 and 112 set a channel label and show the partner name only when it is
			// non-null and non-empty; any other channel hides the partner row and leaves the
			// channel label as laid out.
			if (channel ==101) {
				payChannelText.setText(AppResources.payChannelTitle);
				payPartnerText = (TextView) findViewById(IdRes.payPartnerTextId);
				
				if(null != order.payPartner && !order.payPartner.equals("")){
					payPartnerText.setText(order.payPartner);
				}else{
					payPartnerLayout.setVisibility(View.GONE);
				}
			}else if(channel == 112){
				payChannelText.setText("PayPal");
				payPartnerText = (TextView) findViewById(IdRes.payPartnerTextId);
				
				if(null != order.payPartner && !order.payPartner.equals("")){
					payPartnerText.setText(order.payPartner);
				}else{
					payPartnerLayout.setVisibility(View.GONE);
				}
			}else{
				payPartnerLayout.setVisibility(View.GONE);
			}
			timeText = (TextView) findViewById(IdRes.timeTextId);
			timeText.setText(DateUtil.formatCompactDateTime(order.time));
			
			
			itemText = (TextView) findViewById(IdRes.itemTextId);
			itemText.setText(order.item);
			
			bodyText = (TextView) findViewById(IdRes.bodyTextId);
			bodyText.setText(order.body);

			// 设置国际化支持
			amountText = (TextView) findViewById(IdRes.amountTextId);
			String amount = null;
			if (MyLocal.getLanguage().equals("en_US")) {
				// In the en_US locale an amount of 12.50 becomes the USD prefix text followed by
				// 12.50(USD); every other locale wraps the amount between the prefix and suffix
				// resources.
				amount = getString(AppResources.amountPrefixUsdText) + order.amount + "(USD)";
			} else {
				amount = getString(AppResources.amountPrefixText) + order.amount + getString(AppResources.amountSuffixText);
			}
			amountText.setText(amount);

			// The state text depends on both the parsed channel and the raw state string, resolved
			// by PayMessages.
			this.stateText = (TextView) findViewById(IdRes.stateTextId);
			// 设置国际化支持
			stateText.setText(PayMessages.getPayStatusText(this, channel,
					order.state));
		}
	}

	@Override
	protected void onResume() {
		// Sets the custom title on each resume.
		TitleBarController.getInstance(this).setTitle(AppResources.orderDetailTitle);
		super.onResume();
	}
	
}

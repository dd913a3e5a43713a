/*
 * Shows a product passed in the "fromStore" bundle with its price, and drives payment for it. For
 * en_US the price is shown in dollars and a PayInitThread starts at once. Otherwise the pay button
 * leads to startPay, which fetches order info from PayService and hands it to AliPayClient while
 * messageHandler receives messages 3 and 4 around the work. Follow-up steps run as
 * PayTypeChooseTask through startRequest with a type number: 1 from the PayPal button, 2 after
 * request 1 returns OK, 3 via requestStepThree, and 4 after a successful pay result.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;

import ect.emessager.main.CodeLabel;
import ect.emessager.main.TitleBarController;
import ect.emessager.main.pay.PayHelper;
import ect.emessager.main.pay.util.AliPayClient;
import ect.emessager.main.pay.util.PayCallback;
import ect.emessager.main.pay.util.PayInit;
import ect.emessager.main.pay.util.PayService;
import ect.emessager.main.paypal.PayConstants;
import ect.emessager.main.paypal.PayRequest;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

public class PayTypeChooseActivity extends Activity implements View.OnClickListener, PayCallback {

	/** The product type id. */
	public static int productType;

	/** The product date id. */
	public static int productDate;

	/** The product show subject. */
	String productSubject;

	/** The product show body. */
	String productBody;

	/** The price rmb. */
	private String priceRmb;

	/** The price dollar. */
	private String priceDollar;

	/** The price emoney. */
	private String priceEmoney;

	/** The subject view. */
	private TextView subjectView;

	/** The body view. */
	private TextView bodyView;

	/** The price view. */
	private TextView priceView;

	/**
	 * Assigned only when swapState is 1.
	 */
	private TextView swapView;

	/** The reload view. */
	TextView reloadView;

	/** The alipay dialog. */
	private ProgressDialog alipayDialog;

	/** The paypal dialog. */
	private ProgressDialog paypalDialog;

	/** The transaction dialog. */
	private ProgressDialog transactionDialog;

	/** The swap layout. */

	private LinearLayout swapLayout;
	private Button swapButton;

	/** The pay button. */
	Button payButton;

	/** The cancel button. */
	private Button cancelButton;

	/** The retry button. */
	private Button retryButton;

	/** The paypal button. */
	CheckoutButton paypalButton;

	/** The rmb pay button. */
	private Button rmbPayButton;

	/** The pay buttons layout. */
	LinearLayout payButtonsLayout;

	/** The loading layout. */
	RelativeLayout loadingLayout;

	/** The progress bar. */
	ProgressBar progressBar;

	/** The message handler. */
	private Handler messageHandler = new PayResultHandler(this);

	/** The context. */
	Context context;

	/** The pay state. */
	int payState = 0;
	/**
	 * Public, unlike messageHandler, so code outside this class can post to it.
	 */
	public Handler uiHandler = new PayTypeChooseHandler(this);
	PayPal payPal;
	PayRequest payRequester;
	/**
	 * Holds the type of the most recent startRequest call.
	 */
	int requestType;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(ResourceIds.app_theme);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.pay_type_choose);
		Intent intent = getIntent();
		// With no intent or bundle, the product views keep their layout text and the price and
		// subject fields stay null.
		if (intent != null) {
			Bundle bundle = intent.getBundleExtra("fromStore");
			if (bundle != null) {
				productType = bundle.getInt("productTypeId");
				productDate = bundle.getInt("productDateId");
				productSubject = bundle.getString("productShowSubject");
				productBody = bundle.getString("productShowBody");
				priceRmb = bundle.getString("priceRmb");
				priceEmoney = bundle.getString("priceEmonney");
				priceDollar = bundle.getString("priceDollar");
				int swapState = bundle.getInt("swapState");
				String swapMsg = bundle.getString("swapMsg");
				subjectView = (TextView) findViewById(IdRes.product_subject);
				subjectView.setText(productSubject);
				bodyView = (TextView) findViewById(IdRes.product_body);
				bodyView.setText(productBody);
				priceView = (TextView) findViewById(IdRes.product_price);
				String sb = "";
				// Only an exact "en_US" takes the dollar branch. For a priceDollar of "4.99" the
				// result is the label followed by "4.99(USD)", and any other language shows the
				// RMB price and unit.
				if (MyLocal.getLanguage().equals("en_US")) {
					sb = getString(AppResources.price_dollar_label) + priceDollar + "("
							+ "USD" + ")";
				} else {
					sb = getString(AppResources.price_rmb_label)
							+ priceRmb
							+ getString(AppResources.rmb_unit);
				}
				priceView.setText(sb);
				// getInt returns 0 when the key is missing, so only an explicit 1 shows the swap
				// message. Any other value hides the whole swap layout.
				if (swapState == 1) {
					swapView = (TextView) findViewById(IdRes.swap_message);
					swapView.setText(swapMsg);
				} else {
					swapLayout = (LinearLayout) findViewById(IdRes.swap_layout);
					swapLayout.setVisibility(View.GONE);
				}
			}
		}

		swapButton = (Button) findViewById(IdRes.swap_button);
		rmbPayButton = (Button) findViewById(IdRes.rmb_pay_button);
		cancelButton = (Button) findViewById(IdRes.cancel_button);
		payButton = (Button) findViewById(IdRes.pay_button);
		payButtonsLayout = (LinearLayout) findViewById(IdRes.pay_buttons_layout);
		retryButton = (Button) findViewById(IdRes.retry_button);
		retryButton.setVisibility(View.GONE);
		loadingLayout = (RelativeLayout) findViewById(IdRes.loading_layout);
		reloadView = (TextView) findViewById(IdRes.reload_text);
		loadingLayout.setVisibility(View.GONE);
		reloadView.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(IdRes.progress_bar);
		// Both branches hide the swap, RMB and cancel buttons. en_US also hides the pay button and
		// starts initialization, while other languages hide the pay buttons layout and attach the
		// click listeners.
		if (MyLocal.getLanguage().equals("en_US")) {
			swapButton.setVisibility(View.GONE);
			rmbPayButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			payButton.setVisibility(View.GONE);
			runInitStep(InitMode.FIRST_INIT);
		} else {
			swapButton.setVisibility(View.GONE);
			rmbPayButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			cancelButton.setOnClickListener(this);
			payButton.setOnClickListener(this);
			payButtonsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onClick(final View v) {
		// The pay button is matched by id, but the PayPal button is matched by reference to the
		// paypalButton field.
		if (v.getId() == IdRes.pay_button) {
			startPay();

		} else if (v == paypalButton) {
			// Request 1 and the reload both require a network. Without one, a short toast is shown
			// and nothing starts.
			if (NetworkUtil.isNetworkAvailable(this)) {
				startRequest(1);
			} else {
				Toast.makeText(this,
						this.getString(AppResources.network_unavailable),
						Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == IdRes.reload_text) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				runInitStep(InitMode.RELOAD_INIT);
			} else {
				Toast.makeText(this,
						this.getString(AppResources.network_unavailable),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDestroy() {
		// Only the Alipay dialog is closed here. The catch is extra, since dismissAlipayDialog
		// already swallows its own exceptions.
		try {
			dismissAlipayDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		TitleBarController.getInstance(this).setTitle(AppResources.pay_type_choose_title);
		super.onResume();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog onCreateDialog(final int id, final Bundle args) {

		// Id 1 is the PayPal dialog and id 2 the transaction dialog. Each uses "title" and "msg"
		// from args when given, and fixed English text when args is null.
		ProgressDialog dialog = null;
		switch (id) {
		case 1:
			if (args != null) {
				paypalDialog = ProgressDialog.show(
						context, args.getString("title"),
						args.getString("msg"), true, true);
			} else {
				paypalDialog = ProgressDialog.show(
						context, "paypal",
						"paypal loading...", true, true);
			}
			dialog = paypalDialog;
			break;
		case 2:
			if (args != null) {
				transactionDialog = ProgressDialog.show(
						context, args.getString("title"),
						args.getString("msg"), true, true);
			} else {
				transactionDialog = ProgressDialog.show(
						context, "paypal",
						"Transaction processing...", true,
						true);
			}
			dialog = transactionDialog;
			break;
		}
		return dialog;
	}

	/**
	 * Start pay.
	 */
	synchronized final void startPay() {
		// Without a network only a toast is shown, and neither message 3 nor message 4 is sent.
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Message 3 is sent before setup and message 4 after it on every path, the early returns
			// for missing or rejected pay info included.
			messageHandler.sendEmptyMessage(3);
			try {
				// PayInit is constructed with the context before its static init runs with this
				// activity. PayService is constructed before its static requestPayInfo is called.
				new PayInit(context);
				PayInit.init(this);
				new PayService();
				// The request combines the static productType and productDate with the instance
				// fields read from the bundle.
				CodeLabel data = PayService.requestPayInfo(this,
						productType, productDate, productSubject,
						productBody, priceRmb);
				if (data == null) {
					Toast.makeText(this, AppResources.pay_info_failed,
							Toast.LENGTH_SHORT).show();
					messageHandler.sendEmptyMessage(4);
					return;
				}
				// Only code 1 means the order info is usable; other codes stop without a toast.
				if (data.code != 1) {
					messageHandler.sendEmptyMessage(4);
					return;
				}
				LogHelper.logInfo("pay", "start alipay Info:" + data.label);
				AliPayClient client = new AliPayClient();
				boolean flag = client.pay(data.label, messageHandler, this);
				// When the client reports the pay call as started, any old processing dialog is
				// dismissed first, so at most one is referenced at a time.
				if (flag) {
					dismissAlipayDialog();
					alipayDialog = PayHelper.showProgressDialog(
							this, getString(AppResources.alipay_processing));
				}
			} catch (Exception e) {
				Toast.makeText(this, AppResources.pay_error,
						Toast.LENGTH_SHORT).show();
			}
			messageHandler.sendEmptyMessage(4);
		} else {
			Toast.makeText(this,
					this.getString(AppResources.network_unavailable),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onPayResult(final boolean isSuccess) {
		if (isSuccess) {
			// On success the type 4 request is started before message 4 is sent. Both branches
			// send message 4.
			startRequest(4);
			messageHandler.sendEmptyMessage(4);
		} else {
			messageHandler.sendEmptyMessage(4);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		boolean flag = false;
		// Back finishes the activity and consumes the event. Other keys return false without
		// calling super, so they get no default handling here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			LogHelper.logInfo("pay", "AliPayActivity onKeyDown back");
			this.finish();
			flag = true;
		}
		return flag;
	}

	/**
	 * Dismiss alipay dialog.
	 */
	public final void dismissAlipayDialog() {
		try {
			if (alipayDialog != null) {
				alipayDialog.dismiss();
				alipayDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call starts a new PayInitThread: FIRST_INIT from onCreate and RELOAD_INIT from the
	 * reload text.
	 */
	private void runInitStep(InitMode mode) {
		PayInitThread initThread = new PayInitThread(this, mode);
		initThread.start();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Only request code 1 is handled. OK starts request 2, while cancel and result code 2 show
		// the same notice, and super is called only for this request code.
		if (requestCode == 1) {
			switch (resultCode) {
			case RESULT_OK:
				startRequest(2);
				break;
			case RESULT_CANCELED:
				PayHelper.showPayNotice(this, PayConstants.noticeTitle,
						PayConstants.noticeMessage + PayConstants.noticeDetail,
						DrawableIds.pay_notice_icon);
				break;
			case 2:
				PayHelper.showPayNotice(this, PayConstants.noticeTitle,
						PayConstants.noticeMessage + PayConstants.noticeDetail,
						DrawableIds.pay_notice_icon);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Dismiss paypal dialog.
	 */
	public final void dismissPaypalDialog() {
		try {
			if (paypalDialog != null) {
				paypalDialog.dismiss();
				paypalDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dismiss transaction dialog.
	 */
	public final void dismissTransactionDialog() {
		try {
			if (transactionDialog != null) {
				transactionDialog.dismiss();
				transactionDialog = null;
				// Removing id 2 makes the next showDialog(2) rebuild the dialog, so new args take
				// effect.
				removeDialog(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the request of type 3 on the given activity.
	 */
	static void requestStepThree(PayTypeChooseActivity activity) {
		// startRequest is private, so this static entry point is how other code holding the
		// activity starts step 3.
		activity.startRequest(3);
	}

	/**
	 * Start request.
	 * 
	 * @param type
	 *            the request type
	 */
	private void startRequest(final int type) {
		// requestType is stored before the task is launched, so it already holds this type while
		// the task runs.
		requestType = type;
		new PayTypeChooseTask(this).execute(type);
	}

}

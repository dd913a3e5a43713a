/*
 * Lists products read from the local database and turns the user's pick into a purchase. onCreate
 * queries a cursor and passes it to PriceCursorParser to build the list adapter. The pay button
 * then looks up the chosen product and does one of two things: it runs a StoreLoadTask in pay
 * mode, or it packs the product into a Bundle with buildPayBundle and starts
 * PayTypeChooseActivity. The selected index, selected product and swap state are static, so every
 * instance of this activity shares them.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ect.emessager.main.TitleBarController;
import ect.emessager.main.shareui.DialogBuilder;
import ect.emessager.main.shareui.ShareDialog;
import ect.emessager.main.store.PriceCursorParser;
import ect.emessager.main.store.bean.ProductInfo;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.net.NetworkUtil;
import ect.emessager.serve.utils.DeviceInfo;
import ect.emessager.serve.utils.LogHelper;
import ect.emessager.serve.utils.MyLocal;

import java.util.ArrayList;

public class StoreActivity extends Activity implements View.OnClickListener {
	ShareDialog confirmDialog;
	ProgressBar progressBar;
	TextView emptyText;
	LinearLayout contentLayout;
	RelativeLayout reloadLayout;
	ProgressDialog progressDialog;
	private Button payButton;
	ListView listView = null;
	Context context;
	Cursor cursor;
	/**
	 * A value of -1 means no row is chosen, and the pay button then does nothing.
	 */
	static int selectedIndex = -1;
	static ProductInfo selectedProduct;

	public final int optionNone = 0;
	public final int optionFirst = 1;
	public final int optionSecond = 2;

	/**
	 * Pay mode goes to the load task. Renew mode is used both for the reload tap and for bundles
	 * sent straight to the payment chooser.
	 */
	private final int modePay = 1;
	private final int modeRenew = 2;
	static int swapState;
	Handler handler = new StoreHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content. The theme is set
		// before super.onCreate so it applies to the views inflated below.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(ResourceIds.dialogButtonId);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.store);

		listView = (ListView) findViewById(IdRes.storeList);

		payButton = (Button) findViewById(IdRes.payButton);
		payButton.setOnClickListener(this);
		contentLayout = (LinearLayout) findViewById(IdRes.contentLayout);
		reloadLayout = (RelativeLayout) findViewById(IdRes.reloadLayout);
		reloadLayout.setOnClickListener(this);
		progressBar = (ProgressBar) findViewById(IdRes.progressBar);
		emptyText = (TextView) findViewById(IdRes.emptyText);

		cursor = USQLiteOption.queryProductFunctionShow(context);
		if (cursor != null && cursor.getCount() > 0) {
			reloadLayout.setVisibility(View.GONE);
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(new PriceCursorParser().fromCursor(context,
					cursor));
		} else {
			// A null or empty cursor hides the list area and spinner and shows the empty-store
			// text. The item listener below is still attached.
			contentLayout.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			emptyText.setText(getString(AppResources.storeEmpty));
		}
		listView.setOnItemClickListener(new StoreItemClickListener(this));

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes.payButton) {
			if (NetworkUtil.isNetworkAvailable(context)) {
				// A failed check ends the click silently, except in two cases that show a toast:
				// nothing is selected in the list, or there is no network.
				if (listView.isSelected()) {
					if (selectedIndex != -1) {
						ArrayList<ProductInfo> products = PriceCursorParser.products;
						if (products.size() > 0) {
							// selectedIndex is used as a position in the parser's static products
							// list.
							selectedProduct = products.get(selectedIndex);
							if (selectedProduct != null) {
								LogHelper.logInfo("store", "productDataId:"
										+ selectedProduct.productDataId
										+ "productTypeId:"
										+ selectedProduct.productTypeId
										+ "priceRmb:"
										+ selectedProduct.priceRmb);
								// For example, a non-VIP whose current type is 2 picks a type-3
								// product under zh_CN, and the click runs
								// startPaymentTask(modePay). The same pick under en_US, or by a
								// VIP, builds a renew bundle with an empty message.
								int vipType = VipStatus.getVipType(context);

								// 非vip、所选类型与当前类型不同且不是en_US时先执行支付任务，否则直接选择支付方式
								if (!new VipStatus().isVip(context)
										&& vipType != selectedProduct.productTypeId
										&& !MyLocal.getLanguage().equals(
												"en_US")) {
									if (NetworkUtil.isNetworkAvailable(this)) {
										startPaymentTask(modePay);
									} else {
										Toast
												.makeText(
														context,
														getString(AppResources.networkUnavailable),
														Toast.LENGTH_LONG)
												.show();
									}

								} else {
									// Skips the load task and hands the product straight to the
									// payment chooser.
									Bundle bundle = buildPayBundle(modeRenew,
											"");
									startPay(bundle);
								}
							}
						}
					}
				} else {
					Toast.makeText(context,
							getString(AppResources.selectProduct),
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, getString(AppResources.networkUnavailable),
						Toast.LENGTH_LONG).show();
			}
		} else if (view.getId() == IdRes.reloadLayout) {
			if (NetworkUtil.isNetworkAvailable(this)) {
				// Tapping the reload area retries in renew mode, but only with a network.
				startPaymentTask(modeRenew);
			} else {
				Toast.makeText(context, getString(AppResources.networkUnavailable),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onResume() {
		TitleBarController.getInstance(this)
				.setTitle(AppResources.storeTitle);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor the adapter was built on. The null check covers a query that returned
		// none.
		if (cursor != null) {
			cursor.close();
		}
		super.onDestroy();
	}

	/**
	 * Packs selectedProduct, which must be set first, under key names that readers must match
	 * exactly. Under en_US the subject is the app label, a space and the VIP name, and the body
	 * ends with a newline and the note. Otherwise the subject also gets the formatted period and a
	 * suffix, and a full-width stop comes before the note.
	 */
	final Bundle buildPayBundle(final int state, final String descText) {
		Bundle bundle = new Bundle();

		String productSubject = "";
		String productBody = "";
		if (MyLocal.getLanguage().equals("en_US")) {
			productSubject = DeviceInfo.getAppLabel(this.context) + " ";
			productSubject += VipStatus.getVipNameById(context,
					selectedProduct.productTypeId);
			productBody = getString(AppResources.productLabel) + ": ";
			productBody += new PriceCursorParser().buildPriceText(context,
					selectedProduct.productData, selectedProduct.priceRmb,
					selectedProduct.priceDollar);
			productBody += "\n" + getString(AppResources.productNote);

		} else {

			productSubject = DeviceInfo.getAppLabel(this.context) + " ";
			productSubject += VipStatus.getVipNameById(context,
					selectedProduct.productTypeId);
			productSubject += new PriceCursorParser().formatPeriod(context,
					selectedProduct.productData);
			productSubject += getString(AppResources.subjectSuffix);
			productBody = getString(AppResources.productLabel) + ": ";
			productBody += new PriceCursorParser().buildPriceText(context,
					selectedProduct.productData, selectedProduct.priceRmb,
					selectedProduct.priceDollar);
			productBody += "。" + getString(AppResources.productNote);

		}
		bundle.putInt("productTypeId", selectedProduct.productTypeId);
		bundle.putInt("productDateId", selectedProduct.productDataId);
		bundle.putString("productShowSubject", productSubject);
		bundle.putString("productShowBody", productBody);
		bundle.putString("priceRmb", selectedProduct.priceRmb);
		bundle.putString("priceDollar", selectedProduct.priceDollar);
		bundle.putString("priceEmonney", selectedProduct.priceEmonney);

		// The receiver learns from swapState which mode produced the bundle.
		bundle.putInt("swapState", state);
		bundle.putString("swapMsg", descText);

		return bundle;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 1 is a cancelable, indeterminate progress dialog. Id 2 is a confirmation whose
		// positive button uses StoreCancelListener. Any other id gets null.
		switch (id) {
		case 1:
			progressDialog = ProgressDialog.show(this,
					getString(AppResources.dialogTitle),
					getString(AppResources.loadingMessage), true, true);
			return progressDialog;
		case 2:
			confirmDialog = new DialogBuilder(context).setTitle(
					getString(AppResources.dialogTitle)).setMessage(
					getString(AppResources.confirmMessage))
					.setPositiveButton(getString(AppResources.confirmButton),
							new StoreCancelListener(this)).setCancelable()
					.create();

			return confirmDialog;
		default:
			break;
		}

		return null;
	}

	final void closeDialog() {
		// removeDialog drops the managed dialog, so the next showDialog(1) calls onCreateDialog
		// again and builds a fresh one.
		removeDialog(1);
	}

	void startPay(Bundle bundle) {
		Intent intent = new Intent();
		intent.putExtra("fromStore", bundle);
		intent.setClass(context, PayTypeChooseActivity.class);
		startActivity(intent);
	}

	private void startPaymentTask(Integer type) {
		// swapState is written before the task starts, so it already holds the mode when the task
		// runs.
		swapState = type;
		new StoreLoadTask(this).execute(type);
	}

}

/*
 * Tests the store screens reached from the StoreNaviActivity hub, against a local VendorServer. It
 * covers hub and product-page navigation, product sync and listing, handing a chosen product to
 * the pay-type chooser, order records, and activation codes. open builds an activity from an
 * explicit intent, and click returns the intent the clicked view started, or null. Network and
 * server work finish asynchronously, so waitFor polls up to 500 times, 20 ms apart, idling the
 * main looper between checks. The static selection, default locale and cached language are reset
 * around each test, since several tests change them.
 */
package zalsadex.main.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ect.emessager.main.store.StoreQuery;
import ect.emessager.main.user.EidManagerTest;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipClient;
import ect.emessager.serve.http.FormPoster;
import ect.emessager.serve.utils.MyLocal;
import ect.zalsadex.esecure.R;
import standin.VendorServer;

/** The store, reached as settings' store button opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private VendorServer server;

	@Before
	public void start() throws Exception {
		server = EidManagerTest.startServer(context);
		StoreActivity.selectedIndex = -1;
	}

	@After
	public void stop() {
		server.stop();
		Locale.setDefault(Locale.US);
		MyLocal.currentLanguage = null;
	}

	/**
	 * Builds the activity with the given intent, so extras set by the previous screen reach it.
	 */
	private static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Uses an explicit intent for the class when no previous screen supplies one.
	 */
	private <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(context, type));
	}

	/** Clicks the view and returns the screen it started. */
	private static Intent click(Activity activity, int id) {
		// Reads the activity's own shadow, so only a screen this activity started is returned;
		// null means the click started nothing.
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Checks once before sleeping, so a condition that already holds costs no wait; after that, up
	 * to 500 rounds of 20 ms (about 10 seconds).
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		boolean ok = done.getAsBoolean();
		for (int i = 0; i < 500 && !ok; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			ok = done.getAsBoolean();
		}
		assertTrue(ok);
	}

	@Test
	public void theHubOpensEachStoreScreen() {
		StoreNaviActivity hub = open(StoreNaviActivity.class);
		assertEquals("Shop", ((TextView) hub.getWindow().findViewById(R.id.title_text)).getText());
		// buttons and screens are parallel arrays checked index by index. Both the whole navi
		// layout and the store button lead to StoreActivity.
		int[] buttons = {R.id.naviLayout, R.id.storeButton, R.id.aboutProductButton, R.id.consumeRecordButton,
				R.id.activeCodeButton};
		Class<?>[] screens = {StoreActivity.class, StoreActivity.class, AboutProductActivity.class,
				AboutConsumeOrderRecordActivity.class, InputActiveCodeActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			assertEquals(screens[i].getName(), click(hub, buttons[i]).getComponent().getClassName());
		}
		// The service button starts a view intent on a web page, so its data string is compared
		// instead of a component.
		assertEquals("http://www.vendor.example/service06.jsp", click(hub, R.id.serviceButton).getDataString());
	}

	@Test
	public void syncFillsTheProductListAfterTheHubsRefresh() throws Exception {
		StoreNaviActivity hub = open(StoreNaviActivity.class);
		StoreActivity store = open(StoreActivity.class, click(hub, R.id.storeButton));
		// Before any sync the store shows storeEmpty. The reload tap fetches products
		// asynchronously, and the wait ends once the list has an adapter, which then holds two
		// products.
		assertEquals(context.getString(R.string.storeEmpty), text(store, R.id.emptyText));
		store.findViewById(R.id.reloadLayout).performClick();
		ListView list = store.findViewById(R.id.storeList);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.productPrice);
		assertEquals("Silver pack", ((TextView) list.getAdapter().getView(0, null, list)
				.findViewById(R.id.productTitle)).getText());
		// Row 0's price text joins the price, the currency and the period: 15, USD, 1 year.
		assertEquals("Price: 15(USD)/1year", row.getText());
	}

	@Test
	public void aChosenProductGoesToThePayTypeChooserAndNoneGivesTheMessage() {
		// The store is synced through StoreQuery before opening, so the list already has rows when
		// the activity is built.
		assertEquals(1, StoreQuery.loadStore(context).code);
		StoreActivity store = open(StoreActivity.class);
		// With nothing selected, the pay button starts no screen and toasts selectProduct instead.
		assertEquals(null, click(store, R.id.payButton));
		assertEquals(context.getString(R.string.selectProduct), ShadowToast.getTextOfLatestToast());
		ListView list = store.findViewById(R.id.storeList);
		// Choosing position 1 fills the fromStore bundle with type 1201, date id 1 and dollar
		// price 2.
		list.performItemClick(null, 1, 1);
		Intent pay = click(store, R.id.payButton);
		assertEquals("zalsadex.main.store.ui.PayTypeChooseActivity", pay.getComponent().getClassName());
		Bundle product = pay.getBundleExtra("fromStore");
		assertEquals(1201, product.getInt("productTypeId"));
		assertEquals(1, product.getInt("productDateId"));
		assertEquals("2", product.getString("priceDollar"));
	}

	@Test
	public void aVipChoosingAnotherTypeIsFirstQuotedTheSwapOutsideEnUs() throws Exception {
		Locale.setDefault(Locale.CHINA);
		MyLocal.currentLanguage = null;
		// Sets the Chinese locale and an existing VIP of type 1401, so choosing another product
		// first gets a swap quote. The chooser intent then arrives asynchronously with swapState
		// 1, a swap message containing Diamond VIP, and the yuan price.
		server.setVip(UserAuthStore.getEidOrLogin(context), 1401, "20991231");
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		assertEquals(1, StoreQuery.loadStore(context).code);
		StoreActivity store = open(StoreActivity.class);
		store.listView.performItemClick(null, 1, 1);
		store.findViewById(R.id.payButton).performClick();
		// The one-element array lets the lambda keep the intent it popped, since each started
		// intent can be popped only once.
		Intent[] pay = new Intent[1];
		waitFor(() -> (pay[0] = shadowOf(store).getNextStartedActivity()) != null);
		Bundle product = pay[0].getBundleExtra("fromStore");
		assertEquals(1, product.getInt("swapState"));
		assertTrue(product.getString("swapMsg"), product.getString("swapMsg").contains("Diamond VIP"));
		assertEquals("10", product.getString("priceRmb"));
	}

	@Test
	public void withoutNetworkTheStoreLoadsNothing() {
		// Without an active network, the reload stops at the no_net toast and the empty text stays
		// storeEmpty.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		StoreActivity store = open(StoreActivity.class);
		store.findViewById(R.id.reloadLayout).performClick();
		assertEquals(context.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(context.getString(R.string.storeEmpty), text(store, R.id.emptyText));
	}

	@Test
	public void anEmptyAnswerLoadsNothingAndSaysTheRequestFailed() throws Exception {
		// An answer holding only the $ and % markers carries no payload, so the reload ends with
		// requestFailed and the empty text switches to noRecords.
		server.setAnswerOverride("$%");
		StoreActivity store = open(StoreActivity.class);
		store.findViewById(R.id.reloadLayout).performClick();
		waitFor(() -> context.getString(R.string.requestFailed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(context.getString(R.string.noRecords), text(store, R.id.emptyText));
	}

	@Test
	public void recordsSyncFromTheServerAndOpenTheirDetail() throws Exception {
		// Creates one pending order on the server through a reqNotifyPay form post carrying the
		// account's eid and password, so the records sync has exactly one entry to load.
		JSONObject order = new JSONObject().put("productDataId", 1).put("productTypeId", 1201)
				.put("payType", 112).put("subject", "Silver pack").put("body", "1 month").put("payPartnerId", "");
		JSONObject uid = new JSONObject().put("eid", UserAuthStore.getEidOrLogin(context))
				.put("pwd", UserAuthStore.getPwd(context));
		Map<String, String> form = new HashMap<String, String>();
		form.put("action", "reqNotifyPay");
		form.put("param", new JSONObject().put("option", "NotifyPay").put("uid", uid).put("orderInfo", order).toString());
		FormPoster.request(server.url(VendorServer.BILLING), form, "UTF-8");

		AboutConsumeOrderRecordActivity records = open(AboutConsumeOrderRecordActivity.class);
		assertEquals(context.getString(R.string.emptyOrderText), text(records, R.id.emptyTextId));
		records.findViewById(R.id.syncLayoutId).performClick();
		waitFor(() -> records.listView.getAdapter() != null);
		assertEquals(1, records.listView.getAdapter().getCount());
		// Tapping the record opens its detail screen. There the order id starts with E1, the
		// channel reads PayPal, and the state is still waiting for payment.
		records.listView.performItemClick(null, 0, 0);
		AboutConsumeRecorDetailsdActivity detail = open(AboutConsumeRecorDetailsdActivity.class,
				shadowOf(records).getNextStartedActivity());
		assertTrue(text(detail, R.id.orderIdTextId).startsWith("E1"));
		assertEquals("PayPal", text(detail, R.id.payChannelTextId));
		assertEquals("Silver pack", text(detail, R.id.itemTextId));
		assertEquals("Amount: 2(USD)", text(detail, R.id.amountTextId));
		assertEquals(context.getString(R.string.payStatusWaitPay), text(detail, R.id.stateTextId));
	}

	@Test
	public void withNoOrdersTheRecordsSyncSaysSo() throws Exception {
		AboutConsumeOrderRecordActivity records = open(AboutConsumeOrderRecordActivity.class);
		records.findViewById(R.id.syncLayoutId).performClick();
		// With no orders on the server, the sync toasts noBuyRecord and the empty text becomes
		// noRecords.
		waitFor(() -> context.getString(R.string.noBuyRecord).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(context.getString(R.string.noRecords), text(records, R.id.emptyTextId));
	}

	@Test
	public void theServerRefusesACodeAndAnEmptyOrShortCodeIsNotSent() throws Exception {
		InputActiveCodeActivity activity = open(InputActiveCodeActivity.class);
		// An empty code and the 8-character ABCD1234 are both rejected locally with toasts; only
		// the 16-character code is sent to the server.
		activity.findViewById(R.id.active_code_submit).performClick();
		assertEquals(context.getString(R.string.activeCodeEmpty), ShadowToast.getTextOfLatestToast());
		activity.codeInput.setText("ABCD1234");
		activity.findViewById(R.id.active_code_submit).performClick();
		assertEquals(context.getString(R.string.activeCodeLengthError), ShadowToast.getTextOfLatestToast());
		activity.codeInput.setText("ABCD1234EFGH5678");
		activity.findViewById(R.id.active_code_submit).performClick();
		// Robolectric's showDialog builds dialogs with onCreateDialog(int) only, so the refusal shows
		// here as the request for dialog 2 (failure) rather than 3 (success).
		waitFor(() -> shadowOf(activity).getLastShownDialogId() == 2);
		// The dialog's cancel button closes the whole activity, not only the dialog.
		activity.findViewById(R.id.cancelButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void productAndEmoneyPagesLeadToTheStore() {
		AboutProductActivity about = open(AboutProductActivity.class);
		// The tabs are made for the vendor's messaging apps only, not for this package.
		assertEquals(0, ((TabHost) about.findViewById(R.id.tabHostId)).getTabWidget().getTabCount());
		// The product page's buy button leads to the store and its close button finishes the page;
		// each of the four tier pages below also has a buy button to the store.
		assertEquals(StoreActivity.class.getName(), click(about, R.id.buyButtonId).getComponent().getClassName());
		click(about, R.id.closeButtonId);
		assertTrue(about.isFinishing());
		Class<?>[] tiers = {AboutSuperProductActivity.class, AboutEliteProductActivity.class,
				AboutPublicProductActivity.class, AboutFreeProductActivity.class};
		for (Class<?> tier : tiers) {
			Activity page = open(tier.asSubclass(Activity.class));
			assertEquals(StoreActivity.class.getName(), click(page, R.id.buyButtonId).getComponent().getClassName());
		}
		InputPersentCodeActivity present = open(InputPersentCodeActivity.class);
		// The link text is a Spanned carrying a ClickableSpan; calling the first span's onClick
		// acts as a tap. It starts the emoney info screen, whose header then leads to the store.
		TextView link = present.findViewById(R.id.consume_emoney_link);
		((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
		Activity info = open(AboutConsumeEmoneyActivity.class, shadowOf(present).getNextStartedActivity());
		assertEquals(StoreActivity.class.getName(), click(info, R.id.headerLayoutId).getComponent().getClassName());
		// Kept as a controller so the activity can be destroyed. With no records its list is
		// empty, and destroying the activity must close its record cursor.
		ActivityController<AboutGetEmoneyRecordActivity> records = Robolectric.buildActivity(
				AboutGetEmoneyRecordActivity.class).setup();
		AboutGetEmoneyRecordActivity earned = records.get();
		assertEquals(0, ((ListView) earned.findViewById(R.id.recordListId)).getAdapter().getCount());
		records.destroy();
		assertTrue(earned.recordCursor.isClosed());
	}
}

/*
 * Tests the purchase path from the store list into the pay-type chooser and on to the PayPal and
 * Alipay clients, against a local VendorServer. Before each test, the server's billing URL is
 * written AES-encrypted into the ect.emessager.serve preferences, and the static store selection
 * and PayPal answer are reset. Store sync, order requests and button creation finish
 * asynchronously, so waitFor and started poll in 20 ms steps and idle the main looper between
 * checks. Assertions then read the latest notice dialog, the local consume order, and VIP state
 * from the server and from VipStatus.
 */
package zalsadex.main.store.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ect.emessager.main.ServerService;
import ect.emessager.main.pay.util.AliPayClient;
import ect.emessager.main.shareui.NoticeActivity;
import ect.emessager.main.store.StoreQuery;
import ect.emessager.main.user.EidManagerTest;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.main.user.vip.VipClient;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.utils.AesHelper;
import ect.emessager.serve.utils.MyLocal;
import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.FileManagerMainActivity;
import file.manager.FileManagerCrush;
import standin.VendorServer;

/** Paying for a product chosen in the store, against the server, PayPal and Alipay stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTypeChooseActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private VendorServer server;

	@Before
	public void start() throws Exception {
		server = EidManagerTest.startServer(context);
		// The billing URL is saved encrypted with AesHelper under KBIS_1535, so the app's billing
		// requests go to this test's server.
		context.getSharedPreferences("ect.emessager.serve", 0).edit()
				.putString("KBIS_1535", AesHelper.encrypt(server.url(VendorServer.BILLING))).commit();
		// selectedIndex is static, and -1 means nothing is chosen, so one test's choice does not
		// carry into the next. setPaid(false) makes the PayPal screen answer as canceled unless a
		// test sets it true.
		StoreActivity.selectedIndex = -1;
		PayPal.setPaid(false);
	}

	@After
	public void stop() {
		server.stop();
		// MyLocal caches the language; null makes the next test read it again.
		MyLocal.currentLanguage = null;
	}

	/**
	 * Polls at most 1000 times, 20 ms apart (about 20 seconds), idling the main looper so posted
	 * work runs. It then asserts the condition, so a timeout fails the test.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	/** Waits for the app to start a screen of this class and returns its intent. */
	private static Intent started(Class<?> screen) throws InterruptedException {
		// Started intents for other screens are popped and dropped while searching, so a match
		// also consumes every earlier intent in the queue.
		for (int i = 0; i < 1000; i++) {
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent().getClassName().equals(screen.getName())) {
				return next;
			}
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		throw new AssertionError(screen.getName() + " not started");
	}

	/** Syncs the store, chooses its first product (1 month) and opens the chooser its pay button starts. */
	private PayTypeChooseActivity choose() throws InterruptedException {
		// Syncs the product list from the server before the store opens, so the list already has
		// rows to pick.
		StoreQuery.loadStore(context);
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		((ListView) store.findViewById(R.id.storeList)).performItemClick(null, 1, 1);
		store.findViewById(R.id.payButton).performClick();
		// The intent the pay button started carries the chosen product, so the chooser is built
		// from that intent.
		return Robolectric.buildActivity(PayTypeChooseActivity.class, started(PayTypeChooseActivity.class))
				.setup().get();
	}

	/** Taps PayPal's checkout button and hands the PayPal screen's answer back to the chooser. */
	private static void checkout(PayTypeChooseActivity chooser) throws InterruptedException {
		// paypalButton is created after the chooser is set up, so the click waits until it exists.
		waitFor(() -> chooser.paypalButton != null);
		chooser.paypalButton.performClick();
		Intent intent = started(PayPalActivity.class);
		// Setting up the PayPal screen gives it a result code that follows PayPal.setPaid. That
		// code goes back to the chooser as the activity result for the started intent.
		Activity paypal = Robolectric.buildActivity(PayPalActivity.class, intent).setup().get();
		shadowOf(chooser).receiveResult(intent, shadowOf(paypal).getResultCode(), null);
	}

	/** Opens the file hub from its tile and names the screen its shredder button opens. */
	private static String shredder() throws InterruptedException {
		// The hub's grid tile at position 3 starts the file manager. A disabled shredder button is
		// reported as "disabled" instead of being clicked, so callers compare both outcomes as
		// strings.
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_0);
		page.getAdapter().getView(3, null, page).performClick();
		View button = Robolectric.buildActivity(FileManagerMainActivity.class, started(FileManagerMainActivity.class))
				.setup().get().findViewById(R.id.ben_net_file_manager_delete);
		if (!button.isEnabled()) {
			return "disabled";
		}
		button.performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Reads the message view of the most recently shown dialog, or returns null when none has been
	 * shown.
	 */
	private static String notice() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog == null ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void theChooserOffersPayPalInEnglishAndAlipayInChinese() throws Exception {
		PayTypeChooseActivity chooser = choose();
		// In the default English locale the price is in dollars, PayPal's button sits inside
		// pay_buttons_layout, and the single pay_button stays hidden.
		assertEquals("Price: 2(USD)", text(chooser, R.id.product_price));
		waitFor(() -> chooser.paypalButton != null);
		assertSame(chooser.findViewById(R.id.pay_buttons_layout), chooser.paypalButton.getParent());
		assertEquals(View.GONE, chooser.findViewById(R.id.pay_button).getVisibility());

		// Switching to Simplified Chinese and clearing the cached language makes the second
		// chooser show a yuan price and the Alipay pay_button, with no PayPal button created.
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		MyLocal.currentLanguage = null;
		PayTypeChooseActivity chinese = choose();
		assertEquals("Price: 10 yuan", text(chinese, R.id.product_price));
		assertEquals(View.VISIBLE, chinese.findViewById(R.id.pay_button).getVisibility());
		assertEquals(View.GONE, chinese.findViewById(R.id.pay_buttons_layout).getVisibility());
		assertNull(chinese.paypalButton);
	}

	@Test
	public void payPalAnswersCanceledSoTheNotPaidNoticeShowsAndNoVipIsGiven() throws Exception {
		checkout(choose());
		// With setPaid still false, PayPal answers with a cancel: the notice says nothing was
		// paid, the local order stays waitPay, and the VIP valid flag stays 0.
		assertEquals("Payment canceled, nothing was paid", notice());
		assertEquals("waitPay", USQLiteOption.queryOneConsumeOrder(context, 0).state);
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		assertEquals(0, VipStatus.getValidFlag(context));
	}

	@Test
	public void aPaidAnswerRunsTheDeliveryCheckAndTheRecheckFindsTheVipLater() throws Exception {
		// Formats the day 86400000 ms (one day) ahead as yyyyMMdd. The VIP date is later read back
		// with six zeros appended, turning the 8-digit day into a 14-digit value.
		String tomorrow = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 86400000L));
		// The server already grants type 1201 until that day, so the delivery check after the paid
		// answer finds the date and stores it in VipStatus.
		server.setVip(UserAuthStore.getEidOrLogin(context), 1201, tomorrow);
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		PayPal.setPaid(true);
		checkout(choose());
		waitFor(() -> notice() != null);
		assertTrue(notice(), notice().startsWith("Payment succeeded! If your transaction has not yet succeeded"));
		assertEquals(tomorrow + "000000", VipStatus.getVipDate(context));

		// The paid answer also started a re-check service. It runs here after the server marks the
		// order paid, and the looper is advanced 15 seconds so the delayed check fires. It starts
		// the notice screen, stops the service and leaves the valid flag at 1.
		Intent timer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		server.setPaid(USQLiteOption.queryOneConsumeOrder(context, 0).id);
		Robolectric.buildService(ServerService.class, timer).create().startCommand(0, 1);
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertTrue(started(NoticeActivity.class).getStringExtra("message").startsWith("VIP service updated, "));
		assertEquals(ServerService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		assertEquals(1, VipStatus.getValidFlag(context));
	}

	@Test
	public void aFreeMembersPaidPurchaseOpensTheFileHubsShredder() throws Exception {
		// A free member starts with the shredder disabled; after a paid PayPal answer, the hub's
		// shredder button opens FileManagerCrush.
		assertEquals(1, new VipClient().getAllIdentity(context).code);
		assertEquals("disabled", shredder());
		PayPal.setPaid(true);
		checkout(choose());
		// the server records the payment while the delivery check waits its 8 s
		server.setPaid(USQLiteOption.queryOneConsumeOrder(context, 0).id);
		// a first buyer's empty old VIP date leaves the delivery check to its re-check timer
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
		assertEquals(FileManagerCrush.class.getName(),
				shredder());
	}

	@Test
	public void alipayStopsAtItsNoticeAndTheClientsCanceledAnswerGivesItsMessage() throws Exception {
		Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
		MyLocal.currentLanguage = null;
		PayTypeChooseActivity chooser = choose();
		// Under the Chinese locale, the Alipay tap ends at the not-configured notice and leaves
		// the button enabled for another try.
		chooser.findViewById(R.id.pay_button).performClick();
		ShadowLooper.idleMainLooper();
		// The hidden partner and seller do not decrypt under this tree's key.
		assertEquals(context.getString(R.string.payNotConfigured), notice());
		assertTrue(chooser.findViewById(R.id.pay_button).isEnabled());

		// Calls the client directly with a minimal order string and the chooser's
		// PayResultHandler, so the client's canceled answer reaches the handler and shows as the
		// payResult6001 message.
		new AliPayClient().pay("out_trade_no=\"E1\"", new PayResultHandler(chooser), chooser);
		ShadowLooper.idleMainLooper();
		assertEquals(context.getString(R.string.payResult6001), notice());
	}

	@Test
	public void anOrderTheBillingServerRefusesShowsItsReason() throws Exception {
		UserAuthStore.getEidOrLogin(context);
		PayTypeChooseActivity chooser = choose();
		// The override answers requests with a NotifyPay failure whose cause type is
		// getOrderError, wrapped in the $ and % markers. The chooser therefore shows failGetOrder
		// and starts no PayPal screen.
		server.setAnswerOverride("${\"option\":\"NotifyPay\",\"state\":\"fail\",\"failCause\":"
				+ "\"[{\\\"causeType\\\":\\\"getOrderError\\\"}]\"}%");
		waitFor(() -> chooser.paypalButton != null);
		chooser.paypalButton.performClick();
		waitFor(() -> notice() != null);
		assertEquals(context.getString(R.string.failGetOrder), notice());
		assertNull(shadowOf(chooser).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkCheckoutOnlySaysSo() throws Exception {
		PayTypeChooseActivity chooser = choose();
		waitFor(() -> chooser.paypalButton != null);
		// With the active network removed, the tap stops at the network_unavailable toast: no
		// screen is started and no dialog is shown.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		chooser.paypalButton.performClick();
		assertEquals(context.getString(AppResources.network_unavailable), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chooser).getNextStartedActivity());
		assertNull(notice());
	}
}

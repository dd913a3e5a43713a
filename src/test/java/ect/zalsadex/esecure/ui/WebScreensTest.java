/*
 * Drives the web screens: the BUSNESS shop, the ESpace page stack and LoveRecommend. The shop's
 * start and end sequences post to the main looper from other threads, so waitFor sleeps and drains
 * it until a state is reached. pageFinished calls the shadow's WebViewClient with the last loaded
 * URL to report a finished load. Robolectric's WebView does not fetch pages itself. Before each
 * test the application is kept, and entryPass and BootStrapStartUpService's suspended flag are
 * reset.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import programme.secure.service.BootStrapStartUpService;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

	/**
	 * One ACTION_DOWN back event, reused for every back press.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
	}

	/** The sequences run on their own threads in real time; their messages come to the main looper. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about ten seconds, before the final check.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void pageFinished(WebView view) {
		shadowOf(view).getWebViewClient().onPageFinished(view, shadowOf(view).getLastLoadedUrl());
		// Runs work that the client posted for the finished page.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void shopStartsByStoppingStrangeProcessesOpensLinksInESpaceAndBackLeaves() throws Exception {
		ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// Two processes are listed: a foreign one with pid 2 and the app's own with pid 1. The
		// shop's start must kill background processes of the foreign package.
		shadowOf(manager).setProcesses(Arrays.asList(
				new RunningAppProcessInfo("com.example.spy", 2, new String[] {"com.example.spy"}),
				new RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()})));
		BUSNESS shop = Robolectric.buildActivity(BUSNESS.class,
				new Intent().putExtra("entryPass", true)).setup().get();
		assertTrue(BUSNESS.isEntryPass());
		// A back press while the start sequence runs does not bring up the end progress.
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(View.GONE, shop.endProgressLayout.getVisibility());

		// The loading flag clears when the start sequence ends. By then the foreign package was
		// killed, and the preload view has loaded buildUrl.
		waitFor(() -> !shop.loadingStarted);
		assertEquals("com.example.spy", shadowOf(manager).getBackgroundPackage());
		assertEquals(View.GONE, shop.startProgressLayout.getVisibility());
		assertEquals(shop.buildUrl(), shadowOf(shop.preloadWebView).getLastLoadedUrl());
		pageFinished(shop.preloadWebView);
		// Once its page finishes, the preloaded view becomes the first child of the page layout.
		assertSame(shop.preloadWebView, shop.pageLayout.getChildAt(0));

		// A link followed in the shop opens ESpace, with the address in the "Url" extra.
		shadowOf(shop.preloadWebView).getWebViewClient()
				.shouldOverrideUrlLoading(shop.preloadWebView, "http://store.example/item");
		Intent link = shadowOf(app).getNextStartedActivity();
		assertEquals(ESpace.class.getName(), link.getComponent().getClassName());
		assertEquals("http://store.example/item", link.getStringExtra("Url"));

		// Back now shows the end progress. The shop finishes only when the end sequence completes,
		// which also clears entryPass.
		shop.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(View.VISIBLE, shop.endProgressLayout.getVisibility());
		waitFor(shop::isFinishing);
		assertFalse(BUSNESS.isEntryPass());
	}

	@Test
	public void eSpaceStacksLinkedPagesAndBackPopsThem() {
		ESpace space = Robolectric.buildActivity(ESpace.class,
				new Intent().putExtra("Url", "http://store.example/item")).setup().get();
		// The first page sits at the top of the stack. A followed link pushes a second view and
		// hides the first.
		WebView first = space.webViewStack.peek();
		assertEquals("http://store.example/item", shadowOf(first).getLastLoadedUrl());
		pageFinished(first);
		shadowOf(first).getWebChromeClient().onReceivedTitle(first, "item");

		shadowOf(first).getWebViewClient().shouldOverrideUrlLoading(first, "http://store.example/cart");
		assertEquals(2, space.webViewStack.size());
		WebView second = space.webViewStack.peek();
		assertEquals("http://store.example/cart", shadowOf(second).getLastLoadedUrl());
		assertEquals(View.GONE, first.getVisibility());

		pageFinished(second);
		// Back pops the top view and shows the one below. With one view left, back finishes the
		// screen.
		space.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertEquals(1, space.webViewStack.size());
		assertEquals(View.VISIBLE, first.getVisibility());
		space.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		assertTrue(space.isFinishing());
	}

	@Test
	public void eShopShowsTheBundledPageUntilTheShopHasLoaded() {
		// For this eshop address the bundled asset page loads first in the top view. After the
		// looper runs, espaceWebView loads the real address. When that finishes, it becomes the
		// top of the stack inside webViewGroup.
		ESpace space = Robolectric.buildActivity(ESpace.class, new Intent()
				.putExtra("Url", "http://shop.example:8080/bill/espace/eshopAction!toShop")).setup().get();
		assertEquals("file:///android_asset/espace/shop.html",
				shadowOf(space.webViewStack.peek()).getLastLoadedUrl());
		ShadowLooper.idleMainLooper();
		assertEquals("http://shop.example:8080/bill/espace/eshopAction!toShop",
				shadowOf(space.espaceWebView).getLastLoadedUrl());
		pageFinished(space.espaceWebView);
		assertSame(space.espaceWebView, space.webViewStack.peek());
		assertSame(space.webViewGroup, space.espaceWebView.getParent());
	}

	@Test
	public void recommendTileOpensTheListOrOfflineTheNetworkSettings() {
		// With the default network state, the screen loads its list address.
		LoveRecommend online = Robolectric.buildActivity(LoveRecommend.class).setup().get();
		assertEquals("http://portal.example/eSpace/jsp/appAction?type=2", shadowOf(online.webView).getLastLoadedUrl());
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the tile at position 3 of grid_function_1 opens LoveRecommend,
		// which hides its web view.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_1);
		page.getAdapter().getView(3, null, page).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(LoveRecommend.class.getName(), opened.getComponent().getClassName());

		LoveRecommend recommend = Robolectric.buildActivity(LoveRecommend.class, opened).setup().get();
		assertEquals(View.GONE, recommend.findViewById(R.id.wbv_love_recommend).getVisibility());
		// The no-network image opens a dialog whose button1 starts the wireless settings.
		recommend.findViewById(R.id.img_no_net_show).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
	}
}

/*
 * Checks how a broadcast message fetched from a local VendorServer is shown: as a notice dialog
 * over the function list, as a row in the message list that can be deleted, and again as a notice
 * when a row is tapped. fetchBroadcast() points the config address at the server, adds one
 * broadcast and fetches it with requestAction, so each test starts with that message stored.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.database.BroadcastMessageStore;
import ect.zalsadex.esecure.statistic.ServerConfig;
import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class BroadcastMessageListTest {
	private static final String URL_SETTING = "esecure.config.url";
	private String testUrl;
	private Application app;
	private VendorServer server;

	@Before
	public void fetchBroadcast() throws Exception {
		server = VendorServer.start();
		// The earlier value of the property is kept so stopServer can put it back.
		testUrl = System.setProperty(URL_SETTING, server.url(VendorServer.CONFIG));
		app = RuntimeEnvironment.getApplication();
		server.addBroadcast("Maintenance tonight");
		// Fetching the message here stores it before any screen is built.
		ServerConfig.requestAction(app, "MB", "0");
	}

	@After
	public void stopServer() {
		System.setProperty(URL_SETTING, testUrl);
		server.stop();
	}

	private static String notice(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.broadcast_replyText)).getText().toString();
	}

	@Test
	public void noticeShowsOnTheListUntilItIsClosed() {
		Robolectric.buildActivity(ESecureFunctionList.class).setup();
		Dialog first = ShadowDialog.getLatestDialog();
		assertEquals("Maintenance tonight", notice(first));
		// The first notice closes by itself once the main looper is idled by 2 s, yet a later
		// opening of the list shows it again.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(first.isShowing());

		Robolectric.buildActivity(ESecureFunctionList.class).setup();
		Dialog second = ShadowDialog.getLatestDialog();
		assertTrue(second.isShowing());
		second.findViewById(R.id.btn_notice_close).performClick();
		assertFalse(second.isShowing());

		// After the close button the notice stays closed: a third opening shows no new dialog, so
		// the latest one is still the second.
		Robolectric.buildActivity(ESecureFunctionList.class).setup();
		assertSame(second, ShadowDialog.getLatestDialog());
	}

	@Test
	public void messagesTileListsTheBroadcastAndDeleteRemovesIt() {
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_1);
		// Position 2 on the first grid page is the messages tile; clicking its view records the
		// started activity, which is then built from that intent.
		page.getAdapter().getView(2, null, page).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		BroadcastMessageList messages = Robolectric.buildActivity(BroadcastMessageList.class, intent).setup().get();
		ListView listView = (ListView) messages.findViewById(R.id.broadcast_message_list);
		final View row = listView.getAdapter().getView(0, null, listView);
		assertEquals(1, listView.getAdapter().getCount());
		assertEquals("Maintenance tonight", ((TextView) row.findViewById(R.id.txt_body)).getText().toString());

		// onContextItemSelected reads the row from the item's menu info, so the RoboMenuItem is
		// given an AdapterContextMenuInfo for the first row, position 0 and id 0.
		messages.onContextItemSelected(new RoboMenuItem(R.id.broadcast_delete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
			}
		});
		assertEquals(0, listView.getAdapter().getCount());
		assertTrue(BroadcastMessageStore.getInstance(app).getMessages().isEmpty());
	}

	@Test
	public void aTappedMessageShowsInTheNotice() {
		server.addBroadcast("Update ready");
		// A second request adds the second message, so the list holds two rows, the first message
		// at position 0.
		ServerConfig.requestAction(app, "MB", "1");
		BroadcastMessageList messages = Robolectric.buildActivity(BroadcastMessageList.class).setup().get();
		ListView listView = (ListView) messages.findViewById(R.id.broadcast_message_list);
		listView.performItemClick(null, 0, 0);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice(notice).endsWith("Maintenance tonight"));
		notice.findViewById(R.id.btn_notice_close).performClick();

		// Tapping the second row after the close shows the same dialog again rather than a new
		// one, now ending in the second message.
		listView.performItemClick(null, 1, 1);
		assertTrue(notice.isShowing());
		assertTrue(notice(notice).endsWith("Update ready"));
	}
}

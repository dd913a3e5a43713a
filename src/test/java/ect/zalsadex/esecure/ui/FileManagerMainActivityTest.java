package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.emessager.main.user.EidManagerTest;
import ect.emessager.main.user.UserAuthStore;
import ect.emessager.main.user.vip.VipCache;
import ect.emessager.main.user.vip.VipClient;
import ect.zalsadex.esecure.R;
import file.manager.FileManager;
import file.manager.FileManagerCrush;
import standin.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class FileManagerMainActivityTest {

	private String opened(int button) {
		FileManagerMainActivity hub = Robolectric.buildActivity(FileManagerMainActivity.class).setup().get();
		if (!hub.findViewById(button).isEnabled()) {
			return "disabled";
		}
		hub.findViewById(button).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensTheBrowserAndOnlyForAVipWithFunction1027TheShredder() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		VendorServer server = EidManagerTest.startServer(app);
		// VipCache reads the server's functions only once this flag is set, which nothing in the app sets yet
		app.getSharedPreferences("ect.emessager.serve", Context.MODE_PRIVATE).edit().putBoolean("KIIUS_1532", true).commit();
		try {
			new VipClient().getAllIdentity(app);
			assertEquals(FileManager.class.getName(), opened(R.id.btn_net_file_manager_entrty));
			assertEquals("disabled", opened(R.id.ben_net_file_manager_delete));

			server.setVip(UserAuthStore.getEid(app), 1401, "20991231");
			new VipClient().getAllIdentity(app);
			VipCache.getVipFunctionMap(app).clear();
			assertEquals(FileManagerCrush.class.getName(), opened(R.id.ben_net_file_manager_delete));
		} finally {
			VipCache.getVipFunctionMap(app).clear();
			server.stop();
		}
	}
}

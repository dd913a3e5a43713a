package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.zalsadex.esecure.R;
import file.manager.FileManager;

@RunWith(RobolectricTestRunner.class)
public class FileManagerMainActivityTest {

	/** Opens the hub by intent (nothing starts it), taps the button and names the screen it opened. */
	public static String opened(int button) {
		FileManagerMainActivity hub = Robolectric.buildActivity(FileManagerMainActivity.class).setup().get();
		if (!hub.findViewById(button).isEnabled()) {
			return "disabled";
		}
		hub.findViewById(button).performClick();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	// the shredder, open only to a VIP, is tested through a purchase in PayTypeChooseActivityTest
	@Test
	public void opensTheBrowser() {
		assertEquals(FileManager.class.getName(), opened(R.id.btn_net_file_manager_entrty));
	}
}

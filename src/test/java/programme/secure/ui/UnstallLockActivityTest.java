/*
 * Drives the uninstall prompt the same way as the locked-app prompt. ESECURE_KEY_0017 turns the
 * protection on, the main password is saved, and the static uninstallLockArmed flag starts true. A
 * wrong entry leaves the activity open, while the saved password finishes it and clears the flag
 * to false.
 */
package programme.secure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

/**
 * With uninstall protection on, the prompt closes only for the saved password.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstallLockActivityTest {

	/**
	 * uninstallLockArmed is a static shared across tests, so it goes back to null after each one.
	 */
	@After
	public void tearDown() {
		BootStrapStartUpService.uninstallLockArmed = null;
	}

	@Test
	public void protectionOnRightPasswordFinishes() {
		PrefsStore.putBoolean("ESECURE_KEY_0017", true);
		SecurePrefs.saveString("ESEC10030", "1234");
		BootStrapStartUpService.uninstallLockArmed = true;
		UnstallLockActivity activity = Robolectric.buildActivity(UnstallLockActivity.class).setup().get();
		// The window keeps the type it was added with: the platform rejects a later change.
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, activity.getWindow().getAttributes().type);

		activity.passwordInput.setText("9999");
		activity.findViewById(R.id.ok_lock_pr_but).performClick();
		assertFalse(activity.isFinishing());

		activity.passwordInput.setText("1234");
		activity.findViewById(R.id.ok_lock_pr_but).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Boolean.FALSE, BootStrapStartUpService.uninstallLockArmed);
	}
}

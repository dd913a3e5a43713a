/*
 * Drives the prompt shown over a locked app. A main password is saved and the static appLockArmed
 * flag is set before the activity starts. A wrong entry then toasts an error and leaves the flag
 * true, while the saved password finishes the prompt and sets the flag to false.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

/**
 * The locked-app prompt closes only for the saved password.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordEnterTest {

	/**
	 * appLockArmed and foregroundState are statics that outlive a single test, so they are reset
	 * here to keep later tests from starting armed or in a leftover state.
	 */
	@After
	public void tearDown() {
		BootStrapStartUpService.appLockArmed = null;
		PasswordEnter.foregroundState = 0;
	}

	@Test
	public void wrongPasswordKeepsPromptRightOneFinishesIt() {
		SecurePrefs.saveString("ESEC10030", "1234");
		BootStrapStartUpService.appLockArmed = true;
		PasswordEnter activity = Robolectric.buildActivity(PasswordEnter.class).setup().get();
		// The window keeps the type it was added with: the platform rejects a later change.
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, activity.getWindow().getAttributes().type);

		// A wrong entry must neither close the prompt nor disarm it, so both isFinishing and the
		// flag are checked.
		activity.passwordField.setText("9999");
		activity.findViewById(R.id.ok_lock_pr_but).performClick();
		assertFalse(activity.isFinishing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.password_input_error),
				ShadowToast.getTextOfLatestToast());
		assertEquals(Boolean.TRUE, BootStrapStartUpService.appLockArmed);

		activity.passwordField.setText("1234");
		activity.findViewById(R.id.ok_lock_pr_but).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Boolean.FALSE, BootStrapStartUpService.appLockArmed);
	}
}

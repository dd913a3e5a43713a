/*
 * Drives the safety-number screen through its public fields. verify types into the password field
 * and presses its button. The tests then read which layout is visible, what the number field holds
 * and whether the activity is finishing. The stored number is read back through SecurePrefs under
 * the same key the test seeds it with.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * The safety number is shown and saved only after the eSecure password; three wrong tries close
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PreventThiefPhoneTest {

	/**
	 * Runs before each test and overwrites the eSecure password with "2468", so every test
	 * verifies against the same value.
	 */
	@Before
	public void mainPassword() {
		SecurePrefs.saveString("ESEC10030", "2468");
	}

	/**
	 * Returns the same screen so calls can be nested, as the wrong-password test does for its
	 * first two tries.
	 */
	private static PreventThiefPhone verify(PreventThiefPhone screen, String password) {
		screen.verifyPasswordInput.setText(password);
		screen.verifyPasswordButton.performClick();
		return screen;
	}

	@Test
	public void passwordOpensTheNumberWhichIsSaved() {
		SecurePrefs.saveString("ESEC_1002", "5550001111");
		PreventThiefPhone screen = verify(Robolectric.buildActivity(PreventThiefPhone.class).setup().get(), "2468");
		assertEquals(View.VISIBLE, screen.preventPhoneLayout.getVisibility());
		assertEquals("5550001111", screen.preventPhoneInput.getText().toString());

		// A two-digit number is refused and the screen stays open. The ten-digit one that follows
		// is stored and closes the screen.
		screen.preventPhoneInput.setText("12");
		screen.savePreventPhoneButton.performClick();
		assertFalse(screen.isFinishing());
		screen.preventPhoneInput.setText("5552223333");
		screen.savePreventPhoneButton.performClick();
		assertTrue(screen.isFinishing());
		assertEquals("5552223333", SecurePrefs.getString("ESEC_1002", ""));
	}

	@Test
	public void threeWrongPasswordsCloseTheScreen() {
		PreventThiefPhone screen = Robolectric.buildActivity(PreventThiefPhone.class).setup().get();
		// Two wrong passwords leave the screen open. The third wrong one, in the call below,
		// closes it, and the number layout stays hidden.
		verify(verify(screen, "1111"), "2222");
		assertFalse(screen.isFinishing());
		verify(screen, "3333");
		assertTrue(screen.isFinishing());
		assertEquals(View.GONE, screen.preventPhoneLayout.getVisibility());
	}
}

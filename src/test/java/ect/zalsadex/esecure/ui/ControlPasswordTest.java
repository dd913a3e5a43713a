/*
 * Walks the control password choice: with the main password saved under ESEC10030, the choice
 * screen starts on the default option, the own-password screen first verifies that password, then
 * checks and saves a new one, and choosing the default again clears it.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * The control password is the eSecure one, or an own one set after the eSecure password.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlPasswordTest {

	@Test
	public void ownPasswordIsSavedAfterTheMainOneAndThenChosen() {
		SecurePrefs.saveString("ESEC10030", "2468");
		ActivityController<ChoicePreventThiefPassword> choice = Robolectric.buildActivity(ChoicePreventThiefPassword.class).setup();
		// With only the main password saved, the default option is checked and ESEC1052 is set
		// true.
		assertTrue(choice.get().preventThiefRadio.isChecked());
		assertTrue(SecurePrefs.getBoolean("ESEC1052", false));

		choice.get().selfPreventThiefLayout.performClick();
		Intent started = shadowOf(choice.get()).getNextStartedActivity();
		MPreventPassword own = Robolectric.buildActivity(MPreventPassword.class, started).setup().get();
		// A wrong password leaves the entry fields hidden; only 2468, the saved one, shows them.
		own.verifyPasswordInput.setText("1357");
		own.verifyOkButton.performClick();
		assertEquals(View.GONE, own.preventTheftLayout.getVisibility());
		own.verifyPasswordInput.setText("2468");
		own.verifyOkButton.performClick();
		assertEquals(View.VISIBLE, own.preventTheftLayout.getVisibility());

		own.saveButton.performClick();
		assertEquals(own.getString(R.string.null_password), ShadowToast.getTextOfLatestToast());
		own.controlPasswordInput.setText("777");
		own.controlPasswordAgainInput.setText("778");
		own.saveButton.performClick();
		assertEquals(own.getString(R.string.input_password_not), ShadowToast.getTextOfLatestToast());
		// The second entry " 777 " is not taken as a mismatch for "777", and "777" is what gets
		// saved.
		own.controlPasswordAgainInput.setText(" 777 ");
		own.saveButton.performClick();
		assertTrue(own.isFinishing());
		assertEquals("777", SecurePrefs.getString("ESEC1004", ""));

		// Pausing and resuming reloads the choice, which now marks the own password; choosing the
		// default clears ESEC1004 to empty and sets ESEC1051 false.
		choice.pause().resume();
		assertTrue(choice.get().selfPreventThiefRadio.isChecked());
		assertFalse(choice.get().preventThiefRadio.isChecked());
		choice.get().preventThiefLayout.performClick();
		assertEquals("", SecurePrefs.getString("ESEC1004", "x"));
		assertFalse(SecurePrefs.getBoolean("ESEC1051", true));
	}
}

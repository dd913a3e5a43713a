/*
 * Checks the lost-phone command screen: a kind is picked in a spinner, a phone number and password
 * are typed, and the send button passes an SMS to SmsManager, read back through its shadow. Kind 2
 * sends C#4321# for password 4321 only when ESEC1047 is set, while kind 0 sends the bare password.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * A command for the lost phone goes out as "code#password#" once phone locking is on.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyPreventTheftTest {

	/** The spinner tells its listener of a pick on layout and only on a change, as on a phone; the SMS shadow outlives a test. */
	@Before
	public void realSpinner() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		sms().clearLastSentTextMessageParams();
	}

	@After
	public void shadowSpinner() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	private static EasyPreventTheft open() {
		EasyPreventTheft theft = Robolectric.buildActivity(EasyPreventTheft.class).setup().get();
		// Idling after setup lets the spinner's layout-time selection reach its listener before a
		// test picks a kind.
		ShadowLooper.idleMainLooper();
		return theft;
	}

	private static void send(EasyPreventTheft theft, int kind, String phone, String password) {
		theft.kindSpinner.setSelection(kind);
		// The idle delivers the pick to the listener before the inputs are filled, so a listener
		// that resets the spinner acts first.
		ShadowLooper.idleMainLooper();
		theft.phoneInput.setText(phone);
		theft.passwordInput.setText(password);
		theft.sendButton.performClick();
	}

	private static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	@Test
	public void commandGoesOutAsCodeAndPassword() {
		// With ESEC1047 set, kind 2 stays selected.
		SecurePrefs.saveBoolean("ESEC1047", true);
		EasyPreventTheft theft = open();
		send(theft, 2, "+4915112345678", "4321");
		assertEquals("+4915112345678", sms().getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("C#4321#", sms().getLastSentTextMessageParams().getText());
	}

	@Test
	public void otherKindsWaitForPhoneLockingAndInputsAreChecked() {
		EasyPreventTheft theft = open();
		// Without ESEC1047 the spinner falls back to 0, the number 12ab is refused with the phone
		// number toast, an empty password is refused next, and neither attempt sends anything.
		send(theft, 2, "12ab", "4321");
		assertEquals(0, theft.kindSpinner.getSelectedItemPosition());
		assertEquals(theft.getString(R.string.phone_number_can_not_none), ShadowToast.getTextOfLatestToast());
		send(theft, 0, "5551234", "");
		assertEquals(theft.getString(R.string.security_password_can_not_none), ShadowToast.getTextOfLatestToast());
		assertNull(sms().getLastSentTextMessageParams());

		send(theft, 0, "5551234", "4321");
		assertEquals("4321", sms().getLastSentTextMessageParams().getText());
	}
}

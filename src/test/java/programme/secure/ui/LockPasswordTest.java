/*
 * Walks the lock-password screens by clicking their buttons and building each started screen from
 * the intent the click left behind. Each test first saves a main password under ESEC10030. The
 * separate password is then read back from ESECURE_KEY_0020 through PrefsStore after each save.
 * Screens are chained through the application's started-activity queue, so each click that starts
 * a screen is followed by one next() call before the next click.
 */
package programme.secure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ui.ProgrammerSafetyActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;

/**
 * A separate lock password needs the main password first, at least 3 characters and two
 * equal entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPasswordTest {

	/**
	 * Pops the next intent the application started and checks that it targets the expected class.
	 * It then builds that activity with the intent, so the intent's extras reach the new screen. A
	 * click that started nothing gives a null intent, which fails here with a NullPointerException
	 * rather than an assertion.
	 */
	private static <T extends Activity> T next(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Resolves the message through the application's resources, so each toast check compares
	 * against the text of the current locale.
	 */
	private static String toast(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	@Test
	public void separatePasswordIsSetFromSettingsAndChanged() {
		// The verify step compares its input with this value: 9999 below is refused and 1234 is
		// accepted.
		SecurePrefs.saveString("ESEC10030", "1234");
		Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), ProgrammerSafetyActivity.class);
		Robolectric.buildActivity(ProgrammerSafetyActivity.class, fromSettings).setup().get()
				.findViewById(R.id.btn_programmer_safety_pw).performClick();
		Intent choiceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<SetPrLockPrasswordActivity> choice =
				Robolectric.buildActivity(SetPrLockPrasswordActivity.class, choiceIntent).setup();
		// The amend row is hidden while no separate password is saved; the same View is checked
		// again after the pause and resume near the end.
		View amendRow = choice.get().findViewById(R.id.rel_self_prevent_thief_password_btn_pr_lock_set);
		assertEquals(View.GONE, amendRow.getVisibility());

		choice.get().findViewById(R.id.rel_self_prevent_thief_password_pr_lock_set).performClick();
		SetlockPrPasswordActivity set = next(SetlockPrPasswordActivity.class);
		set.verifyPasswordInput.setText("9999");
		set.findViewById(R.id.btn_verify_password_ok).performClick();
		assertEquals(View.GONE, set.setPasswordLayout.getVisibility());
		set.verifyPasswordInput.setText("1234");
		set.findViewById(R.id.btn_verify_password_ok).performClick();
		assertEquals(View.VISIBLE, set.setPasswordLayout.getVisibility());

		View save = set.findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock);
		// Both entries match here, yet the toast names the length error, so two characters fail
		// the length rule before equality is looked at.
		set.passwordInput.setText("12");
		set.passwordAgainInput.setText("12");
		save.performClick();
		assertEquals(toast(R.string.input_password_too_short), ShadowToast.getTextOfLatestToast());
		// Entries 123 and 124 have a valid length but differ, so the mismatch toast shows and
		// nothing is stored; the key still reads as the empty default.
		set.passwordAgainInput.setText("124");
		set.passwordInput.setText("123");
		save.performClick();
		assertEquals(toast(R.string.password_no_equals), ShadowToast.getTextOfLatestToast());
		assertEquals("", PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""));
		set.passwordInput.setText("124");
		save.performClick();
		assertTrue(set.isFinishing());
		assertEquals("124", PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""));

		// The chooser is cycled through pause and resume before the check, since the saved
		// password is expected to show the amend row once the screen is resumed.
		choice.pause().resume();
		assertEquals(View.VISIBLE, amendRow.getVisibility());
		amendRow.performClick();
		AmendLockPasswordActivity amend = next(AmendLockPasswordActivity.class);
		// Amending takes two screens: the first accepts the main password 1234, then the second
		// replaces the stored value once both entries read 5678.
		assertTrue(amend.confirmInput.isShown());
		amend.confirmInput.setText("1234");
		amend.findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock).performClick();
		AmendLockPassword2Activity amend2 = next(AmendLockPassword2Activity.class);
		amend2.passwordInput.setText("5678");
		amend2.confirmInput.setText("5678");
		amend2.findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock).performClick();
		assertEquals("5678", PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""));
	}

	@Test
	public void uninstallPasswordAlsoNeedsTheMainOneFirst() {
		SecurePrefs.saveString("ESEC10030", "1234");
		// The uninstall path uses the same verify-then-set steps and writes the same
		// ESECURE_KEY_0020 key, so a three-character 777 is accepted and read back.
		SetUnstallPasswordActivity mode = Robolectric.buildActivity(SetUnstallPasswordActivity.class).setup().get();
		mode.findViewById(R.id.rel_self_prevent_thief_password_pr_lock_set_unstall).performClick();
		SetUnstallPassword2Activity set = next(SetUnstallPassword2Activity.class);
		set.verifyPasswordInput.setText("1234");
		set.findViewById(R.id.btn_verify_password_ok).performClick();
		assertEquals(View.VISIBLE, set.setPasswordLayout.getVisibility());
		set.passwordInput.setText("777");
		set.passwordAgainInput.setText("777");
		set.findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock).performClick();
		assertEquals("777", PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""));
	}
}

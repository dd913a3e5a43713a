/*
 * Follows the launch and password paths. The first launch of ShowActivity leads to FcJump to set a
 * password, and later launches lead to EntryActivity instead. The tests also cover FcJump's
 * setting and checking modes, the entry screen's check and keyboard toggle, the re-lock when the
 * guard was suspended, the shop shortcut and the find-password dialog. freshProcess resets the
 * static fields of ShowActivity, BUSNESS and the guard service, as a new process would, since
 * statics outlive a single test. The password is read back under SecurePrefs key ESEC10030.
 */
package ect.zalsadex.esecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import programme.secure.service.BootStrapStartUpService;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

	private Application app;

	@Before
	public void freshProcess() {
		app = RuntimeEnvironment.getApplication();
		ShowActivity.hasShown = false;
		ShowActivity.storedKey = "";
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
	}

	private Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Takes the next started intent, asserts its target class and builds that activity from it so
	 * its extras arrive; with nothing started the intent is null and the call throws.
	 */
	private <T extends Activity> T follow(Class<T> expected) {
		Intent intent = nextStarted();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static void type(EditText field, String text) {
		field.setText(text);
	}

	@Test
	public void launcherSetsThePasswordFirstAndAsksForItOnTheNextStart() {
		Robolectric.buildActivity(ShowActivity.class).setup();
		// Idling for three seconds lets ShowActivity's delayed start run.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		FcJump setUp = follow(FcJump.class);
		// A visible confirm field shows FcJump is in its setting mode.
		assertTrue(setUp.passwordAgainEdit.isShown());

		type(setUp.passwordEdit, "2468");
		type(setUp.passwordAgainEdit, "2468");
		setUp.firstButton.performClick();
		assertEquals("2468", SecurePrefs.getString("ESEC10030", ""));
		assertTrue(setUp.isFinishing());
		follow(ESecureFunctionList.class);

		// Acts as a second launch: clearing hasShown and the started services means the service
		// checked below can only come from this launch.
		ShowActivity.hasShown = false;
		shadowOf(app).clearStartedServices();
		Robolectric.buildActivity(ShowActivity.class).setup();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		follow(EntryActivity.class);
		// The broadcast list is not cleared between the two launches, so this counts shortcut
		// requests sent across both of them.
		assertEquals(2, shortcutRequests());
		// the guard is not running in the new process: the password entry starts it, as FcJump does
		assertEquals(BootStrapStartUpService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	private int shortcutRequests() {
		int count = 0;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			// Only the launcher's shortcut-install action is counted; any other broadcast is
			// ignored.
			if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void shopShortcutOpensTheShopWithoutPassword() {
		// The goshop extra leads straight to BUSNESS, which gets entryPass true and so skips the
		// password.
		Intent shortcut = new Intent(app, ShowActivity.class).putExtra("goshop", true);
		Robolectric.buildActivity(ShowActivity.class, shortcut).setup();
		assertTrue(follow(BUSNESS.class).getIntent().getBooleanExtra("entryPass", false));
	}

	@Test
	public void firstPasswordNeedsTwoEqualEntries() {
		// Mode 1 from a plain host activity opens FcJump asking for the password twice.
		FcJump.launch(Robolectric.buildActivity(Activity.class).setup().get(), 1);
		FcJump setUp = follow(FcJump.class);
		type(setUp.passwordEdit, "2468");
		type(setUp.passwordAgainEdit, "2469");
		setUp.firstButton.performClick();
		assertEquals(app.getString(R.string.input_password_not), ShadowToast.getTextOfLatestToast());

		// An empty confirm field gives the null_password toast instead of the mismatch one; in
		// both cases nothing is stored and nothing starts.
		type(setUp.passwordAgainEdit, "");
		setUp.firstButton.performClick();
		assertEquals(app.getString(R.string.null_password), ShadowToast.getTextOfLatestToast());
		assertEquals("", SecurePrefs.getString("ESEC10030", ""));
		assertFalse(setUp.isFinishing());
		assertNull(nextStarted());

		// secondButton sends the user to the home screen and stops the guard service.
		setUp.secondButton.performClick();
		assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
		assertEquals(BootStrapStartUpService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void passwordScreenAfterTheGuideChecksTheStoredPassword() {
		SecurePrefs.saveString("ESEC10030", "2468");
		// Mode 2 opens FcJump with only one field, checked against the stored password.
		FcJump.launch(Robolectric.buildActivity(Activity.class).setup().get(), 2);
		FcJump check = follow(FcJump.class);
		assertFalse(check.passwordAgainEdit.isShown());
		type(check.passwordEdit, "1357");
		check.firstButton.performClick();
		assertEquals(app.getString(R.string.not_password), ShadowToast.getTextOfLatestToast());
		type(check.passwordEdit, "2468");
		check.firstButton.performClick();
		follow(ESecureFunctionList.class);
	}

	@Test
	public void entryScreenOpensTheListOnlyForTheRightPassword() {
		SecurePrefs.saveString("ESEC10030", "2468");
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		// A wrong password toasts and leaves the screen open without starting anything.
		type(entry.passwordField, "1357");
		entry.firstButton.performClick();
		assertEquals(app.getString(R.string.not_password), ShadowToast.getTextOfLatestToast());
		assertFalse(entry.isFinishing());
		assertNull(nextStarted());

		type(entry.passwordField, "2468");
		entry.firstButton.performClick();
		assertTrue(entry.isFinishing());
		follow(ESecureFunctionList.class);
	}

	@Test
	public void entryKeyboardToggleSwitchesBetweenDigitsAndText() {
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
		// Each click toggles the key listener, starting from digits, so the first click gives text
		// and the second goes back to digits.
		entry.changeCodeButton.performClick();
		assertSame(KeyListeners.textKeyListener, entry.passwordField.getKeyListener());
		entry.changeCodeButton.performClick();
		assertSame(KeyListeners.numberKeyListener, entry.passwordField.getKeyListener());
	}

	@Test
	public void appLeftWhileRunningAsksForThePasswordOnResume() {
		SecurePrefs.saveString("ESEC10030", "2468");
		// With the guard suspended, opening the list starts EntryActivity and clears the flag.
		BootStrapStartUpService.setSuspended(true);
		Robolectric.buildActivity(ESecureFunctionList.class).setup();
		EntryActivity entry = follow(EntryActivity.class);
		assertFalse(BootStrapStartUpService.isSuspended());

		type(entry.passwordField, "2468");
		// The right password finishes the entry screen without starting anything, so the list that
		// called it shows again.
		entry.firstButton.performClick();
		assertTrue(entry.isFinishing());
		assertNull(nextStarted());

		// With entryPass set, a suspended guard no longer sends the list to the entry screen.
		BUSNESS.entryPass = true;
		BootStrapStartUpService.setSuspended(true);
		Robolectric.buildActivity(ESecureFunctionList.class).setup();
		assertNull(nextStarted());
	}

	@Test
	public void findPasswordShowsThePasswordForTheRightAnswer() {
		SecurePrefs.saveString("ESEC10030", "2468");
		// The stored question and answer, read by the find-password dialog.
		SecurePrefs.saveString("ESEC1048", "First pet?");
		SecurePrefs.saveString("ESEC1049", "rex");
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();

		entry.thirdButton.performClick();
		answer("tom");
		assertEquals(app.getString(R.string.find_password_wrong_answer), ShadowToast.getTextOfLatestToast());

		entry.thirdButton.performClick();
		answer("rex");
		// Idling shows the result dialog, whose message holds the stored password formatted into
		// find_password_result.
		ShadowLooper.idleMainLooper();
		android.widget.TextView message = (android.widget.TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.message);
		assertEquals(app.getString(R.string.find_password_result, "2468"), message.getText().toString());
		assertEquals(app.getString(R.string.find_password), ((android.widget.TextView) ShadowDialog.getLatestDialog()
				.findViewById(R.id.alertTitle)).getText().toString());
	}

	/**
	 * Idles so the question dialog is showing, types the answer into the first child of its custom
	 * panel, clicks the positive button and idles again so the result appears.
	 */
	private static void answer(String text) {
		ShadowLooper.idleMainLooper();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		EditText field = (EditText) ((android.view.ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
		field.setText(text);
		dialog.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
	}
}

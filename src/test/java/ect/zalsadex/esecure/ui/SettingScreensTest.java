/*
 * Walks the settings screens by clicks and checks what each one stores. follow asserts the target
 * of the last started intent and builds that screen with it, so the tests move from screen to
 * screen. open builds a screen with a default intent. Passwords and the security question are read
 * back through SecurePrefs, switches and modes through PrefsStore, and messages through the latest
 * toast compared with a string resource. Before each test, BUSNESS.entryPass and the suspended
 * flag of BootStrapStartUpService are cleared.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.ImageHelpActivity;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.view.MySettingRelativeLayout;
import programme.secure.service.BootStrapStartUpService;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

	@Before
	public void noRelock() {
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
	}

	/**
	 * Each call removes the intent it returns from the application's queue. A second call returns
	 * the next start, or null when there is none.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens the screen that the last click started, as Android would. */
	private static <T extends Activity> T follow(Class<T> expected) {
		Intent intent = nextStarted();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/**
	 * Only the latest toast is compared, so a test checks each toast before its next action can
	 * show another.
	 */
	private static void assertToast(int resId) {
		assertEquals(RuntimeEnvironment.getApplication().getString(resId), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Fills both fields and presses save. The second field can be hidden, as in the first step,
	 * where only the old password is asked.
	 */
	private static void clickSave(ChangeEntry entry, String first, String second) {
		entry.passwordInput.setText(first);
		entry.passwordAgainInput.setText(second);
		entry.findViewById(R.id.btn_save_prevent_thief_password).performClick();
	}

	@Test
	public void changeEntryChecksTheOldPasswordThenTakesTheNewOneTwice() {
		SecurePrefs.saveString("ESEC10030", "1234");
		open(ModifySecurePassword.class).findViewById(R.id.rel_modify_password).performClick();
		ChangeEntry entry = follow(ChangeEntry.class);
		// Until the old password is confirmed, only one field is visible.
		assertEquals(View.GONE, entry.passwordAgainInput.getVisibility());

		// A wrong old password brings the password_wrong toast, and the second field stays hidden.
		clickSave(entry, "9999", "");
		assertToast(R.string.password_wrong);
		assertEquals(View.GONE, entry.passwordAgainInput.getVisibility());
		clickSave(entry, "1234", "");
		assertEquals(View.VISIBLE, entry.passwordAgainInput.getVisibility());

		// "56" is refused as too short, and 5678 against 5679 as unequal. After both, the stored
		// password is still 1234.
		clickSave(entry, "56", "56");
		assertToast(R.string.input_password_too_short);
		clickSave(entry, "5678", "5679");
		assertToast(R.string.password_no_equals);
		assertEquals("1234", SecurePrefs.getString("ESEC10030", ""));
		// The leading space is dropped, so " 5678" is stored as "5678", and the screen closes.
		clickSave(entry, " 5678", " 5678");
		assertEquals("5678", SecurePrefs.getString("ESEC10030", ""));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void securityQuestionIsSetAndChangesOnlyAfterTheRightAnswer() {
		// The controller is kept so the settings screen can be paused and resumed later, after
		// which the modify button shows.
		ActivityController<FWSettingActivity> settings = Robolectric.buildActivity(FWSettingActivity.class).setup();
		Button modify = (Button) settings.get().findViewById(R.id.btn_modify_pw_question);
		// With no question stored yet, the modify button is hidden.
		assertEquals(View.GONE, modify.getVisibility());
		settings.get().findViewById(R.id.btn_setting_pw_guard).performClick();
		FWConfirmationActivity confirm = follow(FWConfirmationActivity.class);
		// Item 1 is chosen, and the stored question is compared with whatever the spinner shows
		// there rather than with a fixed text.
		confirm.questionSpinner.setSelection(1);
		confirm.answerInput.setText("blue");
		// The repeat has a trailing space, yet the pair is accepted and "blue" is stored.
		confirm.answerAgainInput.setText("blue ");
		confirm.findViewById(R.id.btn_ok).performClick();
		String question = confirm.questionSpinner.getSelectedItem().toString();
		assertEquals(question, SecurePrefs.getString("ESEC1048", ""));
		assertEquals("blue", SecurePrefs.getString("ESEC1049", ""));
		assertTrue(confirm.isFinishing());

		// After pause and resume the screen shows the modify button, since a question is now
		// stored.
		settings.pause().resume();
		assertEquals(View.VISIBLE, modify.getVisibility());
		modify.performClick();
		ModifyPWAnswerActivity answer = follow(ModifyPWAnswerActivity.class);
		// The answer screen's question text contains the stored question.
		assertTrue(((TextView) answer.findViewById(R.id.txt_question)).getText().toString().contains(question));
		answer.answerInput.setText("red");
		answer.findViewById(R.id.btn_ok).performClick();
		assertToast(R.string.esecure_answer_not_correct);
		// A wrong answer shows a toast and starts nothing. The right one reopens the question
		// screen and closes the answer screen.
		assertNull(nextStarted());
		answer.answerInput.setText("blue");
		answer.findViewById(R.id.btn_ok).performClick();
		follow(FWConfirmationActivity.class);
		assertTrue(answer.isFinishing());
	}

	@Test
	public void quickAccessRowsAreExclusiveAndStored() {
		QuickAccessActivity quick = open(QuickAccessActivity.class);
		// Function is checked by default and photo is not. Tapping the photo row swaps them and
		// stores false under ESECURE_KEY_0006.
		assertTrue(quick.functionItemLayout.isChecked());
		assertFalse(quick.photoItemLayout.isChecked());
		quick.photoItemLayout.performClick();
		assertFalse(quick.functionItemLayout.isChecked());
		assertFalse(PrefsStore.getBoolean("ESECURE_KEY_0006", true));
		// A tap on the radio button itself, not on its row.
		quick.functionItemLayout.findViewById(R.id.rdb_choice).performClick();
		// The radio tap undoes the swap: photo unchecks and true is stored again.
		assertFalse(quick.photoItemLayout.isChecked());
		assertTrue(PrefsStore.getBoolean("ESECURE_KEY_0006", false));
		// The photo row's subject shows the settings_quick_photo string.
		assertEquals(quick.getString(R.string.settings_quick_photo),
				((TextView) quick.photoItemLayout.findViewById(R.id.txt_subject)).getText().toString());
	}

	@Test
	public void photographSwitchIsStoredAndShownAgain() {
		PhotographSettingActivity photo = open(PhotographSettingActivity.class);
		// The switch is on by default. One tap stores false, and a new screen built afterwards
		// shows it off.
		assertTrue(photo.photographItem.isChecked());
		photo.photographItem.performClick();
		assertFalse(PrefsStore.getBoolean("ESECURE_KEY_0007", true));
		assertFalse(open(PhotographSettingActivity.class).photographItem.isChecked());
	}

	@Test
	public void advertisingSwitchIsStored() {
		AdvertiseSettingActivity advertise = open(AdvertiseSettingActivity.class);
		assertTrue(advertise.advertiseItem.isChecked());
		// The tap goes to the row's checkbox itself, and it stores false as a row tap would.
		advertise.advertiseItem.findViewById(R.id.cbk_choice).performClick();
		assertFalse(PrefsStore.getBoolean("ESECURE_KEY_0008", true));
	}

	@Test
	public void transmissionModeIsOneOfTwoAndStored() {
		TransmissionEncrypt encrypt = open(TransmissionEncrypt.class);
		assertTrue(encrypt.defaultKeyCheckBox.isChecked());
		// Tapping the transmission row checks it and unchecks the default key. It stores 0, and
		// the -1 default shows the value was written.
		encrypt.findViewById(R.id.rel_transmission_encrypt).performClick();
		assertTrue(encrypt.transmissionCheckBox.isChecked());
		assertFalse(encrypt.defaultKeyCheckBox.isChecked());
		assertEquals(0, PrefsStore.getInt("ESECURE_KEY_0009", -1));
	}

	@Test
	public void storageAndDecryptionShowTheStoredChoiceAndTakeATap() {
		// Each screen shows the false stored before it opens, and a tap on its row turns the
		// choice on.
		PrefsStore.putBoolean("ESECURE_KEY_0012", false);
		StorageEncryption storage = open(StorageEncryption.class);
		assertFalse(storage.passwordRadio.isChecked());
		storage.passwordLayout.performClick();
		assertTrue(PrefsStore.getBoolean("ESECURE_KEY_0012", false));

		PrefsStore.putBoolean("ESECURE_KEY_0010", false);
		DecryptionMode mode = open(DecryptionMode.class);
		RadioButton manual = mode.manualDecryptionRadio;
		assertFalse(manual.isChecked());
		mode.manualDecryptionLayout.performClick();
		assertTrue(manual.isChecked());
	}

	@Test
	public void introductionOpensTheGuideAgainOrTheSoftwarePage() {
		IntroductionHelpActivity help = open(IntroductionHelpActivity.class);
		help.findViewById(R.id.btn_image_help).performClick();
		Intent guide = nextStarted();
		assertEquals(ImageHelpActivity.class.getName(), guide.getComponent().getClassName());
		// The guide is started with install_again set to true.
		assertTrue(guide.getBooleanExtra("install_again", false));
		help.findViewById(R.id.btn_introduction).performClick();
		follow(SoftIntroduction.class);
		// Help has no page of its own, so it is not offered.
		assertEquals(View.GONE, help.findViewById(R.id.btn_help).getVisibility());
	}

	@Test
	public void aboutOpensTheAgreementForTheLocale() {
		// The expected address is read from resources, so it follows the locale of the test run.
		open(AboutActivity.class).findViewById(R.id.agreement_textview).performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_agreement_introduction_link02),
				view.getDataString());
	}
}

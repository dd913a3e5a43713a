/*
 * Walks the settings path from the function list. The second-page settings tile starts SettingAll
 * for a result with request code 21845, and each of ten menu buttons must be shown and start its
 * own screen. PWSettings' two items open the password screens, and confirming exit finishes the
 * menu. The menu's result is then handed back to the list by hand, which must then finish as well.
 */
package ect.zalsadex.esecure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.ui.AboutActivity;
import ect.zalsadex.esecure.ui.AdvertiseSettingActivity;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.ui.DecryptionMode;
import ect.zalsadex.esecure.ui.FWSettingActivity;
import ect.zalsadex.esecure.ui.IntroductionHelpActivity;
import ect.zalsadex.esecure.ui.ModifySecurePassword;
import ect.zalsadex.esecure.ui.PWSettings;
import ect.zalsadex.esecure.ui.PhotographSettingActivity;
import ect.zalsadex.esecure.ui.QuickAccessActivity;
import ect.zalsadex.esecure.ui.StorageEncryption;
import ect.zalsadex.esecure.ui.TransmissionEncrypt;
import file.manager.FileEnDeCrypt;
import programme.secure.service.BootStrapStartUpService;

@RunWith(RobolectricTestRunner.class)
public class SettingAllTest {

	/**
	 * Reads from the given activity's own started queue, not the application's.
	 */
	private static String next(android.app.Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void settingsTileOpensTheMenuItsButtonsOpenTheirScreensAndExitLeavesTheApp() {
		BUSNESS.entryPass = false;
		BootStrapStartUpService.setSuspended(false);
		ESecureFunctionList list = Robolectric.buildActivity(ESecureFunctionList.class).setup().get();
		GridView page = (GridView) list.findViewById(R.id.grid_function_1);
		// Position 1 is the second tile of the second page.
		page.getAdapter().getView(1, null, page).performClick();
		// The for-result record keeps the request code, so the menu's result can later be routed
		// back to the list.
		ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(21845, started.requestCode);
		SettingAll menu = Robolectric.buildActivity(SettingAll.class, started.intent).setup().get();

		// buttons[i] and screens[i] are paired by index, so both arrays must keep the same order
		// and length.
		int[] buttons = {R.id.btn_quick_entry, R.id.btn_action_after_photograph, R.id.btn_advertise_setting,
				R.id.btn_introduction_help, R.id.btn_about, R.id.btn_find_password, R.id.btn_transmission_encrypt,
				R.id.btn_decryption_mode, R.id.btn_storage_encryption, R.id.btn_zalsadex_password};
		Class<?>[] screens = {QuickAccessActivity.class, PhotographSettingActivity.class,
				AdvertiseSettingActivity.class, IntroductionHelpActivity.class, AboutActivity.class,
				FWSettingActivity.class, TransmissionEncrypt.class, DecryptionMode.class, StorageEncryption.class,
				PWSettings.class};
		for (int i = 0; i < buttons.length; i++) {
			// isShown needs the view and all its ancestors visible, so a hidden button fails here
			// before its click.
			assertTrue(menu.findViewById(buttons[i]).isShown());
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next(menu));
		}
		// Built directly, as the password items only need a PWSettings instance, not the one the
		// menu started.
		PWSettings passwords = Robolectric.buildActivity(PWSettings.class).setup().get();
		passwords.findViewById(R.id.btn_zalsadex_password_item).performClick();
		assertEquals(ModifySecurePassword.class.getName(), next(passwords));
		passwords.findViewById(R.id.btn_file_password_item).performClick();
		assertEquals(FileEnDeCrypt.class.getName(), next(passwords));

		menu.findViewById(R.id.btn_exit_system).performClick();
		ShadowLooper.idleMainLooper();
		// button1 is the dialog's positive button, confirming the exit.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(menu.isFinishing());
		// Robolectric does not pass results between activities, so the menu's result code and
		// intent are delivered to the list's onActivityResult by hand.
		shadowOf(list).receiveResult(started.intent, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
		assertTrue(list.isFinishing());
	}
}

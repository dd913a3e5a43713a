/*
 * Checks that each button on two hub screens starts the expected activity. Each test builds a hub
 * through the full Robolectric lifecycle. assertOpens then clicks one button and takes the next
 * started intent from the hub's shadow. That call removes the intent from the queue, so each click
 * is checked before the next one and the intents stay matched to their buttons.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ect.zalsadex.esecure.R;

/**
 * The anti-theft hub opens the control password, safety phone and remote control screens;
 * the security hub opens the password settings and the safety phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PreventTheftPhoneTest {

	/**
	 * Compares class names because the started intent carries only a component. If the click
	 * started nothing, getNextStartedActivity returns null and the chained getComponent throws.
	 */
	private static void assertOpens(Activity hub, int button, Class<?> screen) {
		hub.findViewById(button).performClick();
		assertEquals(screen.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void buttonsOpenTheirScreens() {
		Activity hub = Robolectric.buildActivity(PreventTheftPhone.class).setup().get();
		assertOpens(hub, R.id.btn_control_password_item, ChoicePreventThiefPassword.class);
		assertOpens(hub, R.id.btn_prevent_thief_item, PreventThiefPhone.class);
		assertOpens(hub, R.id.btn_remote_control_item, EasyPreventTheft.class);
	}

	@Test
	public void securityHubOpensItsScreens() {
		Activity hub = Robolectric.buildActivity(SecrecySettingActivity.class).setup().get();
		assertOpens(hub, R.id.btn_password_item, ModifySecurePassword.class);
		assertOpens(hub, R.id.btn_phone_item, PreventThiefPhone.class);
	}
}

/*
 * Checks that MyLocal keeps the language it reports: changing the default locale alone leaves the
 * old value, and only a locale-changed broadcast, once the main looper has delivered it, makes
 * getLanguage return the new one.
 */
package ect.emessager.serve.utils;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MyLocalTest {

	@After
	public void reset() {
		// Puts back the locale and clears MyLocal's kept value, so later tests start from en_US
		// with nothing kept.
		Locale.setDefault(Locale.US);
		MyLocal.currentLanguage = null;
	}

	@Test
	public void localeChangeBroadcastSwitchesTheLanguage() {
		assertEquals("en_US", MyLocal.getLanguage());
		Locale.setDefault(Locale.CHINA);
		assertEquals("en_US", MyLocal.getLanguage());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
		// Broadcast receivers run on the main looper, so the broadcast has no effect until it is
		// idled.
		ShadowLooper.idleMainLooper();
		assertEquals("zh_CN", MyLocal.getLanguage());
	}
}

/*
 * Points esecure.config.url at a local VendorServer, builds the launcher ShowActivity, then
 * follows at most five activity starts, each time idling the main looper for five seconds before
 * taking the next started intent. The last activity reached has its visible texts and input hints
 * printed, walking its view tree depth first, so the screen can be read from the console.
 */
package ect.zalsadex.esecure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.VendorServer;

/**
 * Starts the app from its launcher activity under Robolectric, follows the screens it opens by
 * itself, and prints the one it reaches. The server stand-in runs meanwhile, and the app's config
 * server address points at it. Run with {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		VendorServer server = VendorServer.start();
		// Set before the launcher is built, so config requests made during start go to the local
		// server.
		System.setProperty("esecure.config.url", server.url(VendorServer.CONFIG));
		try {
			run();
		} finally {
			server.stop();
		}
	}

	private static void run() {
		Activity activity = Robolectric.buildActivity(ShowActivity.class).setup().get();
		// Five hops bound the walk if screens keep starting one another; it stops early when
		// nothing was started or the intent names no component.
		for (int hop = 0; hop < 5; hop++) {
			// Idling for a span advances Robolectric's clock, so tasks posted with a delay inside
			// those five seconds run too.
			ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null || next.getComponent() == null) {
				break;
			}
			// The intent is passed along so the next screen gets the extras it was started with.
			activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
		}
		System.out.println("Screen: " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void print(View view) {
		// A view that isn't visible is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// EditText is tested first because it is also a TextView; for it the hint is printed
		// rather than the typed text, and empty TextViews print nothing.
		if (view instanceof EditText) {
			System.out.println("  [" + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * Tests DialogBuilder under Robolectric. A dialog with a default title and a positive button must
 * show "Notice" with a visible icon, pass BUTTON_POSITIVE to its listener and close after the
 * click. A dialog with only a negative button must give that button a layout weight of 0.5 and
 * stay open after show().
 */
package ect.emessager.main.shareui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.R;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

	@Test
	public void positiveButtonRunsItsListenerAndALoneNegativeButtonIsCentred() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array, so the anonymous listener can record the button it was given.
		final int[] which = {0};
		ShareDialog dialog = new DialogBuilder(activity).setDefaultTitle().setMessage("Message")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int w) {
						which[0] = w;
					}
				}).create();
		dialog.show();
		assertEquals("Notice", ((android.widget.TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.icon).getVisibility());
		dialog.findViewById(R.id.button1).performClick();
		// Runs the work the click posted to the main looper, so the listener has fired before the
		// checks.
		ShadowLooper.idleMainLooper();
		assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
		assertFalse(dialog.isShowing());

		// A null listener is allowed for the lone button.
		ShareDialog lone = new DialogBuilder(activity).setMessage("m").setNegativeButton("No", null).create();
		lone.show();
		Button negative = (Button) lone.findViewById(R.id.button2);
		assertEquals(0.5f, ((LinearLayout.LayoutParams) negative.getLayoutParams()).weight, 0f);
		assertTrue(lone.isShowing());
	}
}

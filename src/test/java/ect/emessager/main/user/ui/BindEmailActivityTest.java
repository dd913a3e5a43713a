/*
 * Drives the bind-email screen under Robolectric: it checks the title, then gives the address
 * field an empty, a malformed and a well-formed value, clicking confirm after each and reading the
 * latest toast or the finishing flag. A second instance checks that the title-bar icon closes the
 * screen by itself.
 */
package ect.emessager.main.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;

@RunWith(RobolectricTestRunner.class)
public class BindEmailActivityTest {

	@Test
	public void confirmChecksTheAddressAndTheTitleBarGoesBack() {
		// setup() runs create, start and resume, so the views exist and take clicks before the
		// first performClick.
		BindEmailActivity activity = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
		assertEquals("Bind email", ((TextView) activity.getWindow().findViewById(R.id.title_text)).getText().toString());
		EditText edit = (EditText) activity.findViewById(R.id.bindEmailEdit);

		activity.findViewById(R.id.confirmButton).performClick();
		// The field is still empty here, so the first click must stop at the emptiness check
		// before any format check.
		assertEquals("The email address cannot be empty.", ShadowToast.getTextOfLatestToast());
		edit.setText("user.example.org");
		activity.findViewById(R.id.confirmButton).performClick();
		assertEquals("The email address is not valid.", ShadowToast.getTextOfLatestToast());
		// A rejected address must leave the screen open; only the valid one below finishes it.
		assertFalse(activity.isFinishing());
		edit.setText("user@example.org");
		activity.findViewById(R.id.confirmButton).performClick();
		assertTrue(activity.isFinishing());

		// A fresh activity is needed because the first one is already finishing, so its
		// isFinishing would be true whatever the icon does.
		BindEmailActivity other = Robolectric.buildActivity(BindEmailActivity.class).setup().get();
		other.getWindow().findViewById(R.id.title_icon).performClick();
		assertTrue(other.isFinishing());
	}
}

/*
 * Builds a real alert dialog through AlertDialogBuilder inside a Robolectric activity. It checks
 * that pressing the positive button calls the given listener once, with the positive-button code
 * and the dialog itself, and then closes the dialog.
 */
package ect.zalsadex.esecure.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ect.zalsadex.esecure.R;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test
    public void positiveButtonRunsItsListenerAndDismissesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous listener record what each click passed, since it
        // can only capture effectively final locals.
        final int[] clicked = {0};
        final int[] which = {0};
        final DialogInterface[] seen = {null};
        AlertDialogBase dialog = new AlertDialogBuilder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        clicked[0]++;
                        which[0] = w;
                        seen[0] = d;
                    }
                })
                .create();
        dialog.show();
        // Runs the work that show() posted to the main looper, so the dialog's window and buttons
        // exist before they are looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());

        // The button is looked up by the app's own R.id.button1 inside the dialog window, and its
        // label must be the text given to setPositiveButton.
        Button positive = (Button) dialog.getWindow().findViewById(R.id.button1);
        assertEquals("Yes", positive.getText().toString());
        positive.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, clicked[0]);
        assertEquals(DialogInterface.BUTTON_POSITIVE, which[0]);
        // The listener must receive the built dialog object itself as its DialogInterface.
        assertSame(dialog, seen[0]);
        assertFalse(dialog.isShowing());
    }
}

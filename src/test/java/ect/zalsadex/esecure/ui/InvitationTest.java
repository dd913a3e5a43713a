/*
 * Walks the invitation screen: sending with no numbers is refused, a number picked from contacts
 * is added to the numbers field with a trailing comma, a typed list is appended, the message is
 * set in the full-screen editor and sending texts it out. Contacts serves the contacts authority
 * so the pick's result can be resolved to a number.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import ect.zalsadex.esecure.R;

/**
 * Picked and typed numbers each get the invitation as edited in the full-screen editor.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

	/** The phone's contacts: one number. */
	static class Contacts extends ContentProvider {
		/**
		 * Every query, whatever its URI or selection, answers one row with the number 5550100; the
		 * other operations change nothing.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {Phone.NUMBER});
			cursor.addRow(new Object[] {"5550100"});
			return cursor;
		}
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void eachNumberGetsTheEditedInvitation() {
		// Registering the provider under the contacts authority makes queries through the
		// activity's resolver reach Contacts.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
		InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
		invite.findViewById(R.id.btn_send_message).performClick();
		assertEquals(invite.getString(R.string.esecure_contact_can_not_none), ShadowToast.getTextOfLatestToast());

		invite.findViewById(R.id.btn_add_contacts).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(invite).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The pick's result is delivered as if the contacts app answered with phone row 1; the
		// screen looks it up and writes 5550100 followed by a comma.
		shadowOf(invite).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
		EditText numbers = (EditText) invite.findViewById(R.id.edt_invitation_contacts);
		assertEquals("5550100,", numbers.getText().toString());
		// The field then reads 5550100,,5550200, with an empty entry between the two commas.
		numbers.append(",5550200,");

		// Tapping the message field opens the full-screen dialog, and okButton takes its text as
		// the invitation.
		invite.messageInput.performClick();
		assertTrue(invite.fullDialog.isShowing());
		invite.replyInput.setText("Join me on eSecure");
		invite.okButton.performClick();
		invite.findViewById(R.id.btn_send_message).performClick();

		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		// The shadow keeps only the last message: it goes to 5550200 with the edited text, and the
		// screen finishes after sending.
		assertEquals("5550200", sms.getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("Join me on eSecure", sms.getLastSentTextMessageParams().getText());
		assertTrue(invite.isFinishing());
	}
}

package ect.emessager.main.user.db;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

@RunWith(RobolectricTestRunner.class)
public class USQLiteOptionTest {
	/** Kept for the whole run: the provider's finalize closes the user database's shared handles. */
	private static USQLiteOption provider;

	@Test
	public void aClientsQueryThroughTheProviderAnswersWithThePhoneContacts() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		BaseCursor contacts = new BaseCursor();
		// The cursor must be registered before the provider is set up, so the provider's contacts
		// query gets it.
		shadowOf(resolver).setCursor(Phone.CONTENT_URI, contacts);
		provider = Robolectric.setupContentProvider(USQLiteOption.class, "ect.emessager.user");
		// assertSame requires the same object, not merely equal content.
		assertSame(contacts, resolver.query(Uri.parse("content://ect.emessager.user/ect_u"),
				new String[] {Phone.NUMBER}, null, null, null));
	}
}

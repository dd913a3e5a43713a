/*
 * Checks LockDatabase.removeLock against rows written straight into the lock table: every row of
 * the named package goes, other packages stay, and the cached count follows.
 */
package programme.secure.db;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockDatabaseTest {

	/** LockDatabase keeps its database in a static field, which would outlive this test's files. */
	@After
	public void forgetDatabase() throws Exception {
		Field database = LockDatabase.class.getDeclaredField("database");
		database.setAccessible(true);
		database.set(null, null);
	}

	@Test
	public void removeLockDeletesOnlyThatPackage() {
		Context context = RuntimeEnvironment.getApplication();
		// Rows are written through a separate helper, which is closed, so they are on disk before
		// LockDatabase opens the same file.
		SQLiteDatabase db = new LockDbHelper(context, LockDatabase.DB_NAME, (byte) 0).getWritableDatabase();
		// com.a appears twice, so the test shows that every matching row is removed, not only the
		// first.
		for (String uname : new String[] {"com.a", "com.b", "com.a"}) {
			ContentValues row = new ContentValues();
			row.put("uname", uname);
			db.insert(LockDatabase.TABLE_NAME, null, row);
		}
		db.close();

		LockDatabase.removeLock(context, "com.a");

		Cursor cursor = LockDatabase.getDatabase(context).query(LockDatabase.TABLE_NAME,
				new String[] {"uname"}, null, null, null, null, null);
		assertEquals(1, cursor.getCount());
		cursor.moveToFirst();
		assertEquals("com.b", cursor.getString(0));
		// The cached count must equal the single row that remains.
		assertEquals(1, LockDatabase.getCachedCount());
		cursor.close();
	}
}

/*
 * Checks the locked-apps launcher screen against a LockDatabase table filled directly with
 * ContentValues rows. Two rows are inserted, but only one package is installed in the shadow
 * package manager. Building the screen must delete the row of the other package and leave one grid
 * item. A tap launches the stored class, and the return button goes back to the function list.
 */
package ect.zalsadex.esecure.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.widget.GridView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;

import programme.secure.db.LockDatabase;

/**
 * The grid holds the locked apps still installed, a tap opens one, the button returns to the
 * function list.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveProgrammerEntranceTest {

	/** LockDatabase keeps its database in a static field, which would outlive this test's files. */
	@After
	public void forgetDatabase() throws Exception {
		// Reflection reaches the field by its name, so renaming it in LockDatabase makes this hook
		// throw NoSuchFieldException.
		Field database = LockDatabase.class.getDeclaredField("database");
		database.setAccessible(true);
		// The target is null because the field is static.
		database.set(null, null);
	}

	@Test
	public void uninstalledAppIsDroppedAndTapLaunchesTheOther() {
		Application app = RuntimeEnvironment.getApplication();
		// Only "com.example.chat" is installed. "com.example.gone" in the loop below gets a row
		// but no package.
		PackageInfo chat = new PackageInfo();
		chat.packageName = "com.example.chat";
		shadowOf(app.getPackageManager()).installPackage(chat);
		for (String pkg : new String[] {"com.example.chat", "com.example.gone"}) {
			// Each row fills uname, icon_resource, apkname and aname. aname is the package plus
			// ".Main", which is the class the tap below must launch.
			ContentValues row = new ContentValues();
			row.put("uname", pkg);
			row.put("icon_resource", String.valueOf(android.R.drawable.sym_def_app_icon));
			row.put("apkname", "Chat");
			row.put("aname", pkg + ".Main");
			LockDatabase.getDatabase(app).insert(LockDatabase.TABLE_NAME, null, row);
		}

		SaveProgrammerEntrance entrance = Robolectric.buildActivity(SaveProgrammerEntrance.class).setup().get();
		// Building the screen removed the uninstalled package's row from the table itself, not
		// only from the grid.
		assertEquals(1, DatabaseUtils.queryNumEntries(LockDatabase.getDatabase(app), LockDatabase.TABLE_NAME));
		GridView grid = (GridView) entrance.findViewById(R.id.grd_program_item);
		assertEquals(1, grid.getAdapter().getCount());

		// The arguments are view, position and id. Position 0 is the one remaining app, so the
		// launch intent reads "com.example.chat/com.example.chat.Main".
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent launched = shadowOf(app).getNextStartedActivity();
		assertEquals("com.example.chat/com.example.chat.Main", launched.getComponent().flattenToString());

		// The return button both starts the function list and finishes this screen.
		entrance.findViewById(R.id.btn_return).performClick();
		assertEquals(ESecureFunctionList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(entrance.isFinishing());
	}
}

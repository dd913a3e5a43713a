/*
 * Lists the locked programs stored in the userlockprograme table as a grid of entries. onCreate
 * first walks every row and loads the icon named by icon_resource from the application named by
 * uname. It removes the lock for any row whose icon id is not a number, whose icon is missing, or
 * whose application is not installed. It then queries the table again and binds that cursor to
 * ProgrammerEntryAdapter, or shows the "can not use" text when no rows remain. onDestroy closes
 * the adapter's cursor, and Back opens ESecureFunctionList.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.GridView;
import android.widget.TextView;

import ect.zalsadex.esecure.ESecureFunctionList;
import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import programme.secure.db.LockDatabase;

/**
 * Travel the app's entrance
 */
public class SaveProgrammerEntrance extends SuperActivity {
	private GridView programGrid;
	private TextView unusableText;
	private Button returnButton;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_programmer_entry);
		// remove locked entries whose application or icon no longer exists
		SQLiteDatabase db = LockDatabase.getDatabase(this);
		Cursor cs = db.rawQuery("select * from userlockprograme", null);
		try {
			cs.moveToFirst();
			// getCount() >= 0 holds for every cursor; an empty result still leaves the loop at
			// once because isAfterLast is already true.
			if (cs.getCount() >= 0) {
				cs.moveToFirst();
				while (!cs.isAfterLast()) {
					String uname = cs.getString(cs.getColumnIndex("uname"));
					String iconsource = cs.getString(cs.getColumnIndex("icon_resource"));
					Resources resources;
					try {
						// uname is used as the package name; for example an icon_resource of "abc"
						// fails parseInt and the lock for that package is removed.
						resources = context.getPackageManager().getResourcesForApplication(uname);
						resources.getDrawable(Integer.parseInt(iconsource));
					} catch (NumberFormatException e) {
						LockDatabase.removeLock(context, uname);
						e.printStackTrace();
					} catch (Resources.NotFoundException e) {
						LockDatabase.removeLock(context, uname);
						e.printStackTrace();
					} catch (PackageManager.NameNotFoundException e) {
						LockDatabase.removeLock(context, uname);
						e.printStackTrace();
					}
					cs.moveToNext();
				}
			}
		} catch (Exception e) {
		} finally {
			if (cs != null) {
				cs.close();
			}
		}
		programGrid = (GridView) this.findViewById(R.id.grd_program_item);
		unusableText = (TextView) this.findViewById(R.id.txt_can_not_use);
		returnButton = (Button) this.findViewById(R.id.btn_return);
		// A second query, so the grid reflects the removals made above.
		Cursor cursor = LockDatabase.getDatabase(this).rawQuery("select * from userlockprograme", null);
		try {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				// The adapter keeps this cursor open for the grid's lifetime; onDestroy closes it,
				// while the empty branch closes it at once.
				programGrid.setAdapter(new ProgrammerEntryAdapter(this, context, cursor));
			} else {
				programGrid.setVisibility(View.GONE);
				unusableText.setVisibility(View.VISIBLE);
				cursor.close();
			}
			// the clickListener
			programGrid.setOnItemClickListener(new ProgrammerEntranceItemClickListener(this));
			returnButton.setOnClickListener(new ProgrammerEntranceReturnClickListener(this));
		} catch (Exception e) {
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// released database resource
			if (programGrid != null && programGrid.getAdapter() != null && ((CursorAdapter) programGrid.getAdapter()).getCursor() != null) {
				((CursorAdapter) programGrid.getAdapter()).getCursor().close();
			}
		} catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always opens the function list explicitly and finishes, rather than returning
			// to whatever screen was below.
			Intent intent = new Intent();
			intent.setClass(context, ESecureFunctionList.class);
			startActivity(intent);
			finish();
			break;
		}

		return super.onKeyDown(keyCode, event);
	}
}

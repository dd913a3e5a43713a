package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import programme.secure.model.AppInfo;

final class ProgrammerEntranceItemClickListener implements AdapterView.OnItemClickListener {
	final SaveProgrammerEntrance entrance;

	ProgrammerEntranceItemClickListener(SaveProgrammerEntrance saveProgrammerEntrance) {
		entrance = saveProgrammerEntrance;
	}

	/**
	 * Launches the locked program of the tapped cell; ProgrammerEntryAdapter keeps its AppInfo as
	 * the cell's tag.
	 */
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every cell must carry an AppInfo tag, or the cast throws. Position and id are unused;
		// the tag alone picks the app.
		AppInfo app = (AppInfo) view.getTag();
		Intent intent = new Intent();
		// An explicit component in another package, so that activity must be exported to be
		// started from here.
		intent.setClassName(app.getPackageName(), app.getActivityName());
		entrance.startActivity(intent);
	}

}

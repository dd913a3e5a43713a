package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.ESecureFunctionList;

final class ProgrammerEntranceReturnClickListener implements View.OnClickListener {
	final SaveProgrammerEntrance entrance;

	ProgrammerEntranceReturnClickListener(SaveProgrammerEntrance saveProgrammerEntrance) {
		entrance = saveProgrammerEntrance;
	}

	/**
	 * The return button goes back to the function list, as the back key does.
	 */
	public final void onClick(View view) {
		// The function list is started before this screen finishes, so it takes this screen's
		// place.
		Intent intent = new Intent();
		intent.setClass(entrance.context, ESecureFunctionList.class);
		entrance.startActivity(intent);
		entrance.finish();
	}

}

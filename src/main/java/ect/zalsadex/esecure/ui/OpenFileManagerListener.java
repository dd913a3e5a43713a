/*
 * Click handler that starts the FileManager activity from FileManagerMainActivity on any tap, with
 * no extras and the clicked view ignored.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import file.manager.FileManager;

final class OpenFileManagerListener implements View.OnClickListener {
	final FileManagerMainActivity activity;

	OpenFileManagerListener(FileManagerMainActivity fileManagerMainActivity) {
		activity = fileManagerMainActivity;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(activity,
				FileManager.class);
		activity.startActivity(intent);
	}

}

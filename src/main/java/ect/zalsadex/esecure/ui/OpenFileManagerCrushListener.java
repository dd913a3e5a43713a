/*
 * Click handler on FileManagerMainActivity that starts the FileManagerCrush activity on any tap,
 * with no extras.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import file.manager.FileManagerCrush;

final class OpenFileManagerCrushListener implements
		View.OnClickListener {
	final FileManagerMainActivity activity;

	OpenFileManagerCrushListener(
			FileManagerMainActivity fileManagerMainActivity) {
		activity = fileManagerMainActivity;
	}

	public final void onClick(View view) {
		// The clicked view is ignored; only the activity reference is used.
		Intent intent = new Intent(activity,
				FileManagerCrush.class);
		activity.startActivity(intent);
	}

}

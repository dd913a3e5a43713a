/*
 * Opens a tapped folder. A default album folder without images is drilled into: its path becomes
 * currentPath and message 2 asks SecurePhotoHandler to list its subfolders. Any other folder opens
 * in FileManager.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.common.TextPair;

import file.manager.FileManager;

import java.io.File;
import java.util.Arrays;

/**
 * 文件夹点击的事件处理器
 *
 */
final class SecurePhotoItemClickListener implements
        AdapterView.OnItemClickListener {

    final SecurePhotoActivity activity;

    SecurePhotoItemClickListener(final SecurePhotoActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		
		TextPair folder = activity.photoFolders.get(position);
		
		File file = new File(folder.getSecond());
		String[] names = file.getAbsolutePath().split("/");
		// The last path segment is lower-cased and compared whole, so "/sdcard/Photos" is looked
		// up as "photos".
		if (Arrays.asList(SecurePhotoActivity.photoFolderNames)
				.contains(names[names.length - 1].toLowerCase())
				&& !SecurePhotoActivity.containsImage(file
						.getAbsolutePath())) {
			// 默认相册目录中没有图片时，显示其子文件夹
			activity.lastPath = names[names.length - 1];
			activity.currentPath = folder.getSecond();
			Message msg = activity.handler.obtainMessage();
			msg.what = 2;
			activity.handler.sendMessage(msg);
			return;
		}
		activity.initialPath = new File(folder
				.getSecond()).getParent();
		Intent intent = new Intent(activity.context,
				FileManager.class);
		intent.putExtra("path", folder.getSecond());
		// The "show_list" extra is added only on the first open: the preference defaults to true
		// and is then stored as false.
		if (PrefsStore.getBoolean("show_list", true)) {
			intent.putExtra("show_list", "show_list");
			PrefsStore.putBoolean("show_list", false);
		}
		intent.setAction(SecurePhotoActivity.class.getName());

		activity.startActivity(intent);
	}
}

/*
 * Paints a folder thumbnail from a SHOW_THUMBNAIL message, reading the folder path from its bundle
 * and the target ImageView from obj. It walks the folder's entries to the first regular file
 * without ".fe2" in its name: an image gets a scaled preview, any other type ends the walk.
 * Subfolders and empty folders show the default background.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUtil;

import file.manager.util.FileCategory;
import file.manager.util.FileTypes;

import java.io.File;

/**
 * 更新文件夹缩略图
 * 
 */
final class ThumbnailHandler extends Handler {
	final SecurePhotoAdapter adapter;

	ThumbnailHandler(final SecurePhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case ThumbnailLoader.SHOW_THUMBNAIL:
			Bundle bundle = msg.getData();
			String path = bundle.getString("path");
			File dir = new File(path);
			File[] files = dir.listFiles();
			ImageView view = (ImageView) msg.obj;
			if (files == null || files.length <= 0) {
				view
						.setImageDrawable(adapter.activity.getResources()
								.getDrawable(R.drawable.default_photo_bg));
				// This return skips removeDialog and super.handleMessage.
				return;
			} else {
				for (int i = 0; i < files.length; i++) {
					File file = new File(files[i].getPath());
					if (file.isDirectory()) {
						view
								.setImageDrawable(adapter.activity
										.getResources().getDrawable(
												R.drawable.default_photo_bg));
					} else if (file.isFile()
							&& !(file.getName().lastIndexOf(".fe2") >= 0)) {

						String[] fileName = file.getName().split("\\.");
						FileCategory fileType = FileTypes
								.classify(fileName[fileName.length - 1]);
						switch (fileType) {
						case IMAGE:
							view.setImageDrawable(AppUtil
									.loadScaledDrawable(
											adapter.activity.context, files[i]
													.getPath()));
							adapter.activity.removeDialog(msg.what);
							super.handleMessage(msg);
							return;
						default:
							adapter.activity.removeDialog(msg.what);
							super.handleMessage(msg);
							return;
						}
					} else {
						// Example: entries [sub, a.fe2] set the default from sub, skip a.fe2, and
						// set it again as the last entry.
						if (i == files.length - 1) {
							view
									.setImageDrawable(adapter.activity
											.getResources().getDrawable(
													R.drawable.default_photo_bg));
						}
					}
				}
			}
			break;
		default:
			break;
		}
		adapter.activity.removeDialog(msg.what);
		super.handleMessage(msg);
	}
}

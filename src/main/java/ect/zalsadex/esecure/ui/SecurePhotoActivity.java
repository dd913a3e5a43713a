/*
 * Browses photo folders on external storage, using a GridView whose contents SecurePhotoHandler
 * fills when it receives navigation messages. onCreate only sets FileManager.securePhotosOpened
 * and binds views. onResume picks the starting folder. When initialPath is non-empty and ends in a
 * known photo folder name, it opens that folder with what=2; otherwise it lists the storage root
 * with what=1. With no initialPath and no mounted storage, it shows the no-sdcard text instead.
 * goBack and the Back key move from a folder to the root, and from the root they run
 * FileCleanThread and finish.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.common.TextPair;
import ect.zalsadex.esecure.util.TitleBarManager;

import file.manager.FileManager;
import file.manager.util.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * esecure's secure photo<br>
 * Photo's directory including Picture, photo, dcim, photos
 */
public class SecurePhotoActivity extends SuperActivity {

	/**
	 * Includes a trailing separator, and goBack compares currentPath to exactly this string to
	 * decide whether it is at the root.
	 */
	private static final String externalPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
	private TextView noSdcardText;
	GridView folderGrid;
	Context context = this;
	String currentPath = "";
	String initialPath = "";
	/**
	 * Lowercase names matched in onResume against the last segment of initialPath.
	 */
	static final String[] photoFolderNames = { "dcim", "pictures", "photos", "photo" };
	ArrayList<TextPair> photoFolders = null;
	String title = "";
	String lastPath = "";
	AdapterView.OnItemClickListener itemClickListener = new SecurePhotoItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secure_photo);
		FileManager.securePhotosOpened = true;
		photoFolders = new ArrayList<TextPair>();
		title = getString(R.string.esecure_function_0_3);
		noSdcardText = (TextView) findViewById(R.id.txt_no_sdcard);
		folderGrid = (GridView) findViewById(R.id.grd_photo_folders);

	}

	/**
	 * Checks only the direct children of path, not subfolders; a path that cannot be listed makes
	 * listFiles return null, and the resulting exception is swallowed so the method returns false.
	 */
	static boolean containsImage(String path) {
		try {
			File[] files = new File(path).listFiles();
			for (int i = 0; i < files.length; i++) {
				if (!files[i].isDirectory()) {
					// Matches ".fe2" anywhere in the name, so "a.jpg.fe2" and "x.fe2.bak" both
					// count as images.
					if (files[i].getName().lastIndexOf(".fe2") >= 0) {
						return true;
					} else {
						String name = files[i].getName();
						String[] cells = name.split("\\.");
						// The text after the last dot is the format, e.g. "a.JPG" gives "JPG"; a
						// name with no dot passes the whole name.
						String format = cells[cells.length - 1];
						switch (FileTypes.classify(format)) {
						case IMAGE:
							return true;
						default:
							break;
						}

					}
				}
			}
		} catch (Exception e) {

		}
		return false;
	}

	/*
	 * At the root directory the activity finishes, otherwise it jumps back to the root
	 */
	final void goBack() {
		// Navigation has two levels only: the root, and whatever folder was opened from it.
		if (currentPath.equals(externalPath)) {
			// The clean-up thread and the removal of the title-bar callback happen before finish.
			new FileCleanThread(this).start();
			TitleBarManager.getInstance(context).setCallback(null);
			finish();
		} else {
			// Any deeper folder returns straight to the root, not to its parent, by sending the
			// same what=1 message that onResume uses for the root.
			currentPath = externalPath;
			Message msg = handler.obtainMessage();
			msg.what = 1;
			handler.sendMessage(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here by returning true; other keys go to super.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	Handler handler = new SecurePhotoHandler(this);

	@Override
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitle(title);
		TitleBarManager.getInstance(context).setCallback(new SecurePhotoCallback(this));
		// judge the initialPath can be entered directly after
		if (!"".equals(initialPath)) {
			List<String> photoFolderNameList = Arrays.asList(photoFolderNames);

			// Example: "/sdcard/DCIM/" splits to a last segment "DCIM", because split drops
			// trailing empty strings; that lowercases to "dcim", which matches and selects what=2.
			String[] rootPathNames = initialPath.split(File.separator);
			String rootPathName = rootPathNames[rootPathNames.length - 1].toLowerCase();
			// Only the part before the first dot is compared, so "Pictures.old" also matches
			// "pictures".
			rootPathName = rootPathName.split("\\.")[0];
			if (photoFolderNameList.contains(rootPathName)) {
				currentPath = initialPath;
				Message msg = handler.obtainMessage();
				msg.what = 2;
				handler.sendMessage(msg);
			} else {
				currentPath = externalPath;
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
			}
		} else {
			// The grid listeners are attached only in this branch, not when starting from
			// initialPath.
			if (!AppUtil.isExternalStorageMounted()) {
				noSdcardText.setVisibility(View.VISIBLE);
			} else {
				currentPath = externalPath;
				Message msg = handler.obtainMessage();
				msg.what = 1;
				handler.sendMessage(msg);
				folderGrid.setOnItemClickListener(itemClickListener);
				folderGrid.setOnItemLongClickListener(new SecurePhotoItemLongClickListener(this));
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the title-bar callback set in onResume, because TitleBarManager is obtained
		// through getInstance and would otherwise still hold the callback.
		TitleBarManager.getInstance(context).setCallback(null);
	}
}

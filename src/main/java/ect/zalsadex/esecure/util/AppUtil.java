package ect.zalsadex.esecure.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.ShowActivity;
import ect.zalsadex.esecure.view.AlertDialogBuilder;
import ect.emessager.serve.utils.EncryptionHelper;

import file.manager.FileItem;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the screens: installed apps, launcher shortcuts, wrong password attempts and
 * the find-password dialog.
 */
public final class AppUtil {

	/**
	 * Wrong main-password entries since the last right one.
	 */
	static int wrongAttempts = 0;

	/** Longer side of a thumbnail, in pixels. */
	private static final int THUMBNAIL_SIZE = 96;

	/**
	 * Static helpers only; never instantiated.
	 */
	private AppUtil() {
	}

	/**
	 * True when the package is installed with a version name whose first part is 5 or more.
	 */
	public static boolean isVersionAtLeastFive(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		if (info == null || info.versionName == null) {
			return false;
		}
		try {
			// "5.0.1" gives 5 and true; "10.2" gives 10 and true, compared as a number; "4.9"
			// gives false; "v5" throws, so false.
			return Integer.parseInt(info.versionName.split("\\.")[0].trim()) >= 5;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isEsmsInstalled(Context context) {
		return getPackageInfo(context, "ect.zalsadex.esms") != null;
	}

	public static boolean isEmailInstalled(Context context) {
		return getPackageInfo(context, "ect.zalsadex.email") != null;
	}

	private static PackageInfo getPackageInfo(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * The installed version code of a package; 0 when it is not installed.
	 */
	public static int getVersionCode(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		// An installed package without a version name returns null, not "".
		return info == null ? "" : info.versionName;
	}

	/**
	 * A value of the default preferences stored with encrypt; def when there is none.
	 */
	public static String getEncryptedString(Context context, String key, String def) {
		String value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
		// Only a missing key yields def; a stored empty string still goes through decrypt.
		return value == null ? def : decrypt(value);
	}

	public static void putEncryptedString(Context context, String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, encrypt(value)).commit();
	}

	public static int getIntPref(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public static void putIntPref(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).commit();
	}

	public static void putBooleanTrue(Context context, String key) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).commit();
	}

	/**
	 * Asks the launcher for the app's shortcut, once.
	 */
	public static void createLauncherShortcut(Activity activity) {
		installShortcut(activity, "shortcut_launcher", activity.getString(R.string.app_name),
				R.drawable.icon, false);
	}

	/**
	 * Asks the launcher for the shop shortcut, once: it opens the splash with goshop.
	 */
	public static void createShopShortcut(Activity activity) {
		installShortcut(activity, "shortcut_shop", activity.getString(R.string.esecure_function_0_2),
				R.drawable.busses_live, true);
	}

	private static void installShortcut(Activity activity, String doneKey, String name, int icon,
			boolean goShop) {
		// The flag is set whether or not the launcher honours the broadcast, so each shortcut is
		// requested at most once per preferences file.
		if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(doneKey, false)) {
			return;
		}
		Intent target = new Intent(Intent.ACTION_MAIN);
		target.setClass(activity, ShowActivity.class);
		if (goShop) {
			target.putExtra("goshop", true);
		}
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// Asks the launcher not to add a second copy of the same shortcut.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, icon));
		activity.sendBroadcast(shortcut);
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(doneKey, true).commit();
	}

	public static void resetPasswordAttempts() {
		wrongAttempts = 0;
	}

	public static void handleWrongPasswordAttempts(Context context) {
		// Only counts; resetPasswordAttempts sets it back to 0. Being static, the count is shared
		// by all screens and lost when the process ends.
		wrongAttempts++;
	}

	/**
	 * Asks the security question (ESEC1048); the right answer (ESEC1049) shows the main password
	 * (ESEC10030).
	 */
	public static void showFindPasswordDialog(final Context context) {
		final String question = SecurePrefs.getString("ESEC1048", "");
		// An empty question means none was set, so no answer is asked for.
		if ("".equals(question)) {
			new AlertDialogBuilder(context).setTitle(context.getText(R.string.find_password))
					.setMessage(context.getString(R.string.find_password_no_question))
					.setPositiveButton(R.string.okay_action, null).create().show();
			return;
		}
		final EditText answerInput = new EditText(context);
		new AlertDialogBuilder(context).setTitle(question).setView(answerInput)
				.setPositiveButton(R.string.okay_action, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String answer = answerInput.getText().toString().trim();
						// An empty answer never matches, even when no answer is stored, so an
						// unset answer cannot reveal the password. Only the input is trimmed; the
						// comparison is exact and case-sensitive.
						if (!"".equals(answer) && answer.equals(SecurePrefs.getString("ESEC1049", ""))) {
							new AlertDialogBuilder(context).setTitle(context.getText(R.string.find_password))
									.setMessage(context.getString(R.string.find_password_result,
											SecurePrefs.getString("ESEC10030", "")))
									.setPositiveButton(R.string.okay_action, null).create().show();
						} else {
							Toast.makeText(context, R.string.find_password_wrong_answer, Toast.LENGTH_SHORT).show();
						}
					}
				}).setNegativeButton(R.string.cancel_action, null).create().show();
	}

	/**
	 * The app's cipher for server requests and stored server values; "" when it fails.
	 */
	public static String encrypt(String text) {
		return EncryptionHelper.encrypt(text);
	}

	public static String decrypt(String text) {
		return EncryptionHelper.decrypt(text);
	}

	/**
	 * The time now for a file name.
	 */
	public static String currentTimestamp() {
		// A new SimpleDateFormat on each call, since instances are not thread-safe; it uses the
		// default time zone. 14:05:09 ends in "140509".
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}

	public static String formatTimestamp(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
	}

	/**
	 * Date and time, separated by a space.
	 */
	public static String formatCalendarTime(long millis) {
		// HH is the 24-hour clock, so 2 pm shows as 14.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	/**
	 * Deletes the folder's contents, then the folder.
	 */
	public static void deleteFolder(String path) {
		clearFolderContents(path);
		// File.delete returns false instead of throwing; results are not checked, so a folder
		// whose child could not be deleted stays.
		new File(path).delete();
	}

	/**
	 * Deletes everything inside the folder, sub-folders included; the folder stays.
	 */
	public static void clearFolderContents(String path) {
		File[] children = new File(path).listFiles();
		// listFiles is null for a plain file or a missing or unreadable path; nothing is deleted
		// then.
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteFolder(child.getPath());
			} else {
				child.delete();
			}
		}
	}

	/**
	 * With false the dialog's next dismiss is ignored, so it stays open after a button; true lets it
	 * close again.
	 */
	public static void setDialogShowing(boolean showing, Dialog dialog) {
		try {
			// A private field of the framework Dialog; if it is absent, only a warning is logged
			// and the dialog behaves as usual.
			Field field = Dialog.class.getDeclaredField("mShowing");
			field.setAccessible(true);
			field.setBoolean(dialog, showing);
		} catch (Exception e) {
			DebugLog.warn();
		}
	}

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The image file decoded at about thumbnail size; null when it does not decode.
	 */
	public static Drawable loadScaledDrawable(Context context, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		// 1000x600 gives 1000/96 = 10; the decoder rounds this down to a power of two, 8, giving
		// 125x75. When the bounds cannot be read, the width is -1 and the size falls back to 1.
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / THUMBNAIL_SIZE);
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * A photo's thumbnail; an encrypted (.fe2) photo shows the encrypted-file icon, one that does
	 * not decode the photo icon.
	 */
	public static Drawable loadThumbnail(FileItem item, Context context) {
		// ".fe2" anywhere in the name counts, not only at the end.
		if (item.getName().contains(".fe2")) {
			return context.getResources().getDrawable(R.drawable.file_manager_entry_file);
		}
		Drawable drawable = loadScaledDrawable(context, item.getPath());
		return drawable != null ? drawable : context.getResources().getDrawable(R.drawable.photo);
	}
}

/*
 * Opens a file extracted to the app's temp directory in an outside viewer, with the MIME type set
 * by the message code: 1 video, 2 text, 3 image, 4 audio, 5 package archive. Each case sends a
 * VIEW intent through the owner's manager. Any exception, such as no app handling the intent, ends
 * in a toast.
 */
package file.manager;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.AppPaths;

final class OpenFileHandler extends Handler {
	final FileOperations owner;

	OpenFileHandler(FileOperations operation) {
		owner = operation;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		try {
			switch (paramMessage.what) {
				case 1: {
					Intent intent = new Intent("android.intent.action.VIEW");
					// The last four characters of filePath are cut off and the rest is appended to
					// tempDir, so /docs/a.mp4.xyz gives tempDir + /docs/a.mp4. A path shorter than
					// four characters throws and lands in the catch.
					String str = AppPaths.tempDir
							+ owner.filePath.substring(0, -4 + owner.filePath.length());
					Uri uri = Uri.parse("file://" + str);
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str));
					intent.setDataAndType(uri, "video/*");
					// Each case starts the viewer with request code 2, the same for all five
					// types.
					owner.manager.startActivityForResult(intent, 2);
					break;
				}
				case 2: {
					Intent intent = new Intent("android.intent.action.VIEW");
					String str = AppPaths.tempDir + owner.filePath.substring(0, -4 + owner.filePath.length());
					Uri uri = Uri.parse("file://" + str);
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str));
					intent.setDataAndType(uri, "text/*");
					owner.manager.startActivityForResult(intent, 2);
					break;
				}
				case 3: {
					Intent intent = new Intent("android.intent.action.VIEW");
					String str = AppPaths.tempDir + owner.filePath.substring(0, -4 + owner.filePath.length());
					Uri uri = Uri.parse("file://" + str);
					MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str));
					intent.setDataAndType(uri, "image/*");
					owner.manager.startActivityForResult(intent, 2);
					break;
				}
				case 4: {
					Intent intent = new Intent("android.intent.action.VIEW");
					String str = AppPaths.tempDir
							+ owner.filePath.substring(0, -4 + owner.filePath.length());
					Uri uri = Uri.parse("file://" + str);
					if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(str)) == null) {
						String lowerPath = str.toLowerCase();
						if ((lowerPath.endsWith("mp3"))
								|| (lowerPath.endsWith("wav"))
								|| (lowerPath.endsWith("wma"))) {
						}
					}
					intent.setDataAndType(uri, "audio/*");
					owner.manager.startActivityForResult(intent, 2);
					break;
				}
				case 5: {
					Intent intent2 = new Intent("android.intent.action.VIEW");
					// Package archives use the Android installer's MIME type, applied to the same
					// trimmed temp path.
					intent2.setDataAndType(
							Uri.parse("file://" + AppPaths.tempDir + owner.filePath.substring(0, -4 + owner.filePath.length())),
							"application/vnd.android.package-archive");
					owner.manager.startActivityForResult(intent2, 2);
					break;
				}
			}
		} catch (Exception e) {
			// One toast covers every failure, from a bad path to no app handling the intent.
			Toast.makeText(owner.manager, R.string.esecure_use_wrong_file_type, 2000).show();
		}
	}
}

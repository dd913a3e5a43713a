/*
 * Background job that re-keys each file in the owner's list from the stored password to the newly
 * entered one. It reports to the owner's handler with code 1 at the start, code 2 with the index
 * after each file it tries to rewrite, and code 3 at the end. Each file is rewritten into a hidden
 * .temp sibling, which then replaces the original. Paths that are missing, can't be opened or fail
 * to rewrite collect in failedPaths and are then deleted from the content provider.
 */
package file.manager;

import android.content.ContentResolver;
import android.os.Message;

import file.manager.crypt.FileCipher;
import file.manager.sqlite.FileContentProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

final class FileCryptTask implements Runnable {
	final FileEnDeCryptClickListener listener;

	FileCryptTask(FileEnDeCryptClickListener listener) {
		this.listener = listener;
	}

	private void addFailedPath(String itemPath) {
		if (listener.owner.failedPaths == null) {
			listener.owner.failedPaths = new ArrayList<String>();
		}
		listener.owner.failedPaths.add(itemPath);
	}

	@Override
	public final void run() {
		Message message = listener.owner.handler.obtainMessage();
		message.what = 1;
		listener.owner.handler.sendMessage(message);

		for (int i = 0; i < listener.owner.fileList.size(); i++) {
			File file = new File(listener.owner.fileList.get(i).getName());
			// The directory is everything before the last separator, so /sdcard/a/b.dat gives
			// /sdcard/a; getName() must contain a separator or substring throws.
			String dir = listener.owner.fileList.get(i).getName()
					.substring(0, listener.owner.fileList.get(i).getName().lastIndexOf(File.separator));
			if (!file.exists()) {
				addFailedPath(listener.owner.fileList.get(i).getName());
			} else {
				FileOutputStream fos;
				try {
					// Temp output is dir/.<getPath()>.temp; the leading dot hides it, and the same
					// name is rebuilt below to find it again.
					fos = new FileOutputStream(dir + File.separator + "."
							+ listener.owner.fileList.get(i).getPath() + ".temp");
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					addFailedPath(listener.owner.fileList.get(i).getName());
					continue;
				}
				FileCipher.getInstance();
				// rewriteHeader gets the stored password and the trimmed new input; its result is
				// kept on the owner.
				listener.owner.success = FileCipher.rewriteHeader(
						listener.owner.context, fos, file, listener.owner.password,
						listener.owner.newPasswordInput.getText().toString().trim());
	
				Message message1 = listener.owner.handler.obtainMessage();
				message1.what = 2;
				message1.arg1 = i;
				listener.owner.handler.sendMessage(message1);
				if (!listener.owner.success) {
					if (listener.owner.failedPaths == null) {
						listener.owner.failedPaths = new ArrayList<String>();
					}
					addFailedPath(listener.owner.fileList.get(i).getName());
				} else {
					File tempFile = new File(dir + File.separator + "."
							+ listener.owner.fileList.get(i).getPath() + ".temp");
					if (tempFile.exists()) {
						// The original is deleted first so the temp file can take its name.
						file.delete();
						tempFile.renameTo(file);
					} else {
						tempFile.delete();
					}
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		// Paths that failed are removed from the content provider's file_path records, one
		// path for the one "?" each time.
		if ((listener.owner.failedPaths != null) && (!listener.owner.failedPaths.isEmpty())) {
			ContentResolver contentResolver = listener.owner.getContentResolver();
			for (int i = 0; i < listener.owner.failedPaths.size(); i++) {
				contentResolver.delete(FileContentProvider.CONTENT_URI, " file_path = ? ",
						new String[] { listener.owner.failedPaths.get(i) });
			}
		}
		message = listener.owner.handler.obtainMessage();
		message.what = 3;
		listener.owner.handler.sendMessage(message);
	}
}

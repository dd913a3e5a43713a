/*
 * Applies the permissions chosen in the owner's permission dialog by running chmod on the owner's
 * file path. The owner, group and other spinner choices are packed into one mode value. chmod runs
 * only when that value differs from the owner's current permissions or the recursive box is
 * ticked. With root the command is written to an su shell's input; otherwise chmod is exec'd
 * directly. A non-zero exit with error output is shown in a toast.
 */
package file.manager;

import android.content.DialogInterface;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

final class ChmodClickListener implements DialogInterface.OnClickListener {
	final FileOperations owner;

	ChmodClickListener(FileOperations operation) {
		owner = operation;
	}

	// wraps the path in single quotes so the shell reads it as one argument
	private static String shellQuote(String path) {
		// Closing, escaping and reopening the quote handles embedded quotes: a'b becomes 'a'\''b'.
		return "'" + path.replace("'", "'\\''") + "'";
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		owner.permissionDialogClosed = true;
		if (paramInt != DialogInterface.BUTTON_NEGATIVE) {
			Process localProcess = null;
			// owner, group and other each give one octal digit of the mode
			int mode = (FileOperations.toPermissionBits(owner.ownerSpinner.getSelectedItemPosition()) << 8)
					+ (FileOperations.toPermissionBits(owner.groupSpinner.getSelectedItemPosition()) << 4)
					+ FileOperations.toPermissionBits(owner.otherSpinner.getSelectedItemPosition());
			// Each digit sits in its own four-bit group, so %x prints it as one character: digits
			// 7, 5 and 5 give 0x755, printed as 755. currentPermissions must use the same packing
			// for this comparison to mean anything.
			if ((owner.currentPermissions != mode) || (owner.recursiveCheckBox.isChecked())) {
				String recursiveOption = "";
				if (owner.recursiveCheckBox.isChecked()) {
					recursiveOption = " -R ";
				}
				try {
					if (owner.manager.useRoot()) {
						localProcess = owner.manager.shell.runtime.exec("su");
						DataOutputStream localDataOutputStream = new DataOutputStream(
								localProcess.getOutputStream());
						localDataOutputStream.write((String.format("chmod %s %x ",
								new Object[] { recursiveOption, Integer.valueOf(mode) })
								+ shellQuote(owner.filePath) + "\n").getBytes());
						// exit ends the su shell so that waitFor below can return.
						localDataOutputStream.writeBytes("exit\n");
						localDataOutputStream.flush();
						localDataOutputStream.close();
					} else {
						// an argument list, so a path with spaces stays one argument
						localProcess = owner.manager.shell.runtime.exec(owner.recursiveCheckBox.isChecked()
								? new String[] { "chmod", "-R", String.format("%x", mode), owner.filePath }
								: new String[] { "chmod", String.format("%x", mode), owner.filePath });
					}
					int exitCode = localProcess.waitFor();
					BufferedReader localBufferedReader = new BufferedReader(
							new InputStreamReader(localProcess.getErrorStream()));
					// Only the first line of error output is shown, and only when some is ready to
					// read.
					if ((exitCode != 0) && (localBufferedReader.ready())) {
						Toast.makeText(
								owner.manager,
								owner.manager
										.getString(R.string.file_manager_amend_lost)
										+ localBufferedReader.readLine(), Toast.LENGTH_LONG)
								.show();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (localProcess != null) {
						localProcess.destroy();
					}
				}
			}
		}
	}
}

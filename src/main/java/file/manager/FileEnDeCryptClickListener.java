/*
 * Handles the buttons of the FileEnDeCrypt password screen: verifying the current password, saving
 * a new one, cancelling, and toggling whether the fields show typed text. A new password is saved
 * only if both fields are filled, match and differ from the stored value. It is then stored with
 * PrefsStore.putEncryptedString. If the owner has files, a progress dialog is shown and a
 * FileCryptTask re-keys them; otherwise the screen closes.
 */
package file.manager;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TransitionAnimator;

final class FileEnDeCryptClickListener implements View.OnClickListener {
	final FileEnDeCrypt owner;

	FileEnDeCryptClickListener(FileEnDeCrypt owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.btn_save_prevent_thief_password: {
				// Fields are compared after trim, so input made only of spaces counts as empty.
				if (("".equals(owner.newPasswordInput.getText().toString().trim()))
						|| ("".equals(owner.confirmPasswordInput.getText().toString().trim()))) {
					Toast.makeText(owner.context, R.string.null_password, 2000).show();
					break;
				} else if (owner.newPasswordInput.getText().toString().trim()
						.equals(owner.confirmPasswordInput.getText().toString().trim())) {
					if (owner.newPasswordInput.getText().toString().trim()
							.equals(owner.confirmPasswordInput.getText().toString().trim())) {
						// A new password equal to the stored one is refused before anything is
						// saved.
						if (owner.confirmPasswordInput.getText().toString().trim()
								.equals(PrefsStore.getEncryptedString("ESECURE_KEY_0024", ""))) {
							Toast.makeText(owner.context, R.string.esecure_same_pw, 2000).show();
							break;
						}
						PrefsStore.putEncryptedString("ESECURE_KEY_0024",
								owner.newPasswordInput.getText().toString().trim());
						Toast.makeText(owner.context, R.string.input_password_save, 2000).show();
						FileEnDeCrypt.onPasswordSaved(owner);
						if ((owner.fileList != null) && (!owner.fileList.isEmpty())) {
							owner.showDialog(8738);
							// The owner's cryptThread is started here only when it exists and is
							// not alive; the re-keying itself runs on a new thread.
							if ((owner.cryptThread != null) && (!owner.cryptThread.isAlive())) {
								owner.cryptThread.start();
							}
							new Thread(new FileCryptTask(this)).start();
							break;
						}
						owner.finish();
						TransitionAnimator.playTransition(owner.context,
								TransitionAnimator.fadeScaleSetReturnAnims);
					}
				} else {
					Toast.makeText(owner.context, R.string.input_password_not, 2000).show();
				}
				break;
			}
			case R.id.btn_verify_password_ok: {
				if (owner.verifyPassword
						.equals(owner.passwordInput.getText().toString().trim())) {
					if (owner.verifyPassword
							.equals(owner.passwordInput.getText().toString().trim())) {
						// A correct password swaps the verify layout for the save layout and moves
						// focus to the new-password field.
						owner.verifyLayout.setVisibility(View.GONE);
						owner.saveLayout.setVisibility(View.VISIBLE);
						owner.newPasswordInput.requestFocus();
					}
				} else {
					Toast.makeText(owner.context, R.string.not_password, 2000).show();
				}
				break;
			}
			case R.id.btn_verify_password_cancel:
			case R.id.btn_cancel:
				owner.finish();
				owner.afterFinish();
				break;
			case R.id.imb_change_code:
			case R.id.imb_change_code_1: {
				// mode 3 uses the masked key listener and mode 1 the plain one; each press
				// switches all three fields to the other, and any other mode value leaves them
				// unchanged.
				if (owner.mode == 3) {
					owner.newPasswordInput.setKeyListener(owner.plainKeyListener);
					owner.confirmPasswordInput.setKeyListener(owner.plainKeyListener);
					owner.passwordInput.setKeyListener(owner.plainKeyListener);

					owner.mode = 1;
				} else if (owner.mode == 1) {
					owner.passwordInput.setKeyListener(owner.maskedKeyListener);
					owner.newPasswordInput.setKeyListener(owner.maskedKeyListener);
					owner.confirmPasswordInput.setKeyListener(owner.maskedKeyListener);

					owner.mode = 3;
				}
				break;
			}
		}

	}

}

/*
 * Handles the password entry screen's buttons, telling them apart by comparing the clicked view
 * with the activity's button fields. The confirm button checks the typed text against the password
 * stored under "ESEC10030". It then finishes the screen, launches the next one, or shows a toast;
 * a wrong password is also recorded as a failed attempt. The other buttons return home, open
 * password recovery or swap the key listener between digits and text.
 */
package ect.zalsadex.esecure;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

/**
 * 点击输入密码界面的监听
 *
 */
final class EntryClickListener implements View.OnClickListener {
	final EntryActivity activity;

	EntryClickListener(EntryActivity entryActivity) {
		activity = entryActivity;
	}

	public final void onClick(View view) {
		if (view == activity.secondButton) {
			// 点返回键,返回主界面
			activity.returnHome();
		}

		else if (view == activity.firstButton) {
			// Runs on every confirm click, before the password is checked and whatever the
			// outcome.
			BootStrapStartUpService.setSuspended(false);
			// 取出保存的密码
			activity.savedPassword = SecurePrefs
					.getString("ESEC10030", "");

			// 保存的密码不为空，并且与输入一致
			if (!"".endsWith(activity.savedPassword)
					&& activity.savedPassword.equals(activity.passwordField
							.getText().toString().trim())) {
				AppUtil.resetPasswordAttempts();
				final Intent intent = activity.getIntent();
				// A missing "is_home" extra reads as -1; when the value matches
				// SuperActivity.homeExtra the screen only finishes instead of starting the next
				// intent.
				if (intent.getIntExtra("is_home", -1) == SuperActivity.homeExtra) {

					activity.finish();
					return;
				}
				activity.launchAndFinish(activity.buildNextIntent());
				return;
			}
			// 输入的密码为空，重新输入
			if ("".equals(activity.passwordField.getText().toString().trim())) {
				Toast.makeText(activity.context,
						activity.getString(R.string.null_password), 2000)
						.show();
			}
			// 输入密码错误，请重新输入
			else if (!activity.savedPassword.equals(activity.passwordField
					.getText().toString().trim())) {
				// Reached with non-empty input that differs from the stored value; with no stored
				// password, every non-empty input counts as a wrong attempt.
				AppUtil.handleWrongPasswordAttempts(activity.context);
				Toast.makeText(activity.context,
						activity.getString(R.string.not_password), 2000).show();
			}
		}

		else if (view == activity.thirdButton) {
			// 找回密码
			AppUtil.showFindPasswordDialog(activity.context);

		} else if (view == activity.changeCodeButton) {
			// inputType swaps between phone digits with the number key listener and text with the
			// text key listener. Any other value leaves input unchanged.
			if (activity.inputType == InputType.TYPE_CLASS_PHONE) {
				activity.passwordField.setKeyListener(EntryActivity.textKeyListener);
				activity.inputType = InputType.TYPE_CLASS_TEXT;
			} else if (activity.inputType == InputType.TYPE_CLASS_TEXT) {
				activity.passwordField.setKeyListener(EntryActivity.numberKeyListener);
				activity.inputType = InputType.TYPE_CLASS_PHONE;
			}
		}
	}
}

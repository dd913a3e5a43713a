/*
 * Handles the quick-jump password screen, which has two modes chosen by whether the confirmation
 * field is shown. With the field hidden, the confirm button verifies the input against the static
 * FcJump.storedPassword. With the field visible, both entries must match, and the value is saved
 * under "ESEC10030" before the function list opens. Another button toggles the soft keyboard and
 * swaps both fields between digit and text key listeners. The back button clears the first-run
 * flag, may stop the background service and goes to the home screen.
 */
package ect.zalsadex.esecure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

/**
 * 快捷跳转的监听
 */
final class FcJumpClickListener implements android.view.View.OnClickListener {

	final FcJump activity;

	FcJumpClickListener(FcJump jump) {
		activity = jump;
	}

	public final void onClick(View view) {
		if (view == activity.changeCodeButton) {//切换输入方式
			((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
			// Both fields are switched together so they accept the same characters.
			if (activity.inputType == InputType.TYPE_CLASS_PHONE) {
				activity.passwordEdit.setKeyListener(FcJump.textKeyListener);
				activity.passwordAgainEdit.setKeyListener(FcJump.textKeyListener);
				activity.inputType = InputType.TYPE_CLASS_TEXT;
				return;
			} else if (activity.inputType == InputType.TYPE_CLASS_TEXT) {
				activity.passwordAgainEdit.setKeyListener(FcJump.numberKeyListener);
				activity.passwordEdit.setKeyListener(FcJump.numberKeyListener);
				activity.inputType = InputType.TYPE_CLASS_PHONE;
				return;
			}

		} else if (view == activity.firstButton) {
			// GONE selects verify mode and VISIBLE selects setup mode; an INVISIBLE field matches
			// neither branch, so the click does nothing.
			if (activity.passwordAgainEdit.getVisibility() == View.GONE) {//再次输入密码不可见
				//判断密码是否为空，以及密码是否相同
				if (!"".endsWith(FcJump.storedPassword)
						&& FcJump.storedPassword.equals(activity.passwordEdit
								.getText().toString().trim())) {
					// Reached only when the stored password is non-empty and equals the trimmed
					// input; the attempt counter is reset before the list opens.
					AppUtil.resetPasswordAttempts();
					activity.enterFunctionList();
					return;
				}
				if ("".equals(activity.passwordEdit.getText().toString()
						.trim())) {
					// 输入的密码为空，请重新输入
					Toast.makeText(activity.context,
							activity.getString(R.string.null_password), 2000)
							.show();
					return;
				}
				// With an empty stored password, any non-empty input lands here and counts as a
				// wrong attempt.
				if (!FcJump.storedPassword.equals(activity.passwordEdit
						.getText().toString().trim())) {
					//输入密码错误
					AppUtil.handleWrongPasswordAttempts(activity.context);
					Toast.makeText(activity.context,
							activity.getString(R.string.not_password), 2000)
							.show();
				}
			} else if (activity.passwordAgainEdit.getVisibility() == View.VISIBLE) {
				
				// Either field left empty gives the same toast as in verify mode; otherwise the
				// two trimmed entries are compared.
				if (activity.passwordAgainEdit.getText().toString()
						.equals("")
						|| activity.passwordEdit.getText().toString()
								.equals("")) {
					//输入的密码为空，请重新输入
					Toast.makeText(activity.context,
							R.string.null_password,
							Toast.LENGTH_SHORT).show();
				} else if (activity.passwordAgainEdit
						.getText().toString().trim()
						.equals(activity.passwordEdit.getText()
								.toString().trim())) {
					
					// The trimmed confirmation text becomes the stored password before the
					// function list is entered.
					SecurePrefs
							.saveString(
									"ESEC10030",
									activity.passwordAgainEdit
											.getText().toString().trim());
					activity.enterFunctionList();
				} else {
					//两次输入的密码不相同，请检查。
					Toast.makeText(activity.context,
							R.string.input_password_not, Toast.LENGTH_SHORT)
							.show();
				}
			}

		} else if (view == activity.secondButton) {
			// 回到桌面
			final SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(activity.context).edit();
			// commit() writes synchronously, so the flag is stored before the activity finishes.
			editor.putBoolean("first_action_when_new", false);
			editor.commit();
			// hasShown is static, so clearing it affects the next ShowActivity created in this
			// process.
			ShowActivity.hasShown = false;
			if (!ESecureFunctionList.isServiceAlive()) {
				final Intent intent = new Intent();
				intent.setClass(activity.context, BootStrapStartUpService.class);
				activity.stopService(intent);
			}
			final Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			// The home screen opens in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
			// Finishing after launching home removes this screen from the back stack.
			activity.finish();
			return;
		}

		else if (view == activity.thirdButton) {
			// 找回密码
			AppUtil.showFindPasswordDialog(activity.context);
		}
	}
}

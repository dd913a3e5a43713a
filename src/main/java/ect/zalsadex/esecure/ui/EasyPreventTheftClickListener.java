/*
 * Handles the EasyPreventTheft buttons: the send button checks the phone number and password,
 * prefixes the command code picked in the kind spinner, sends the result by SMS and reports the
 * send; the change-code button toggles the key listeners of both inputs.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AlarmController;

final class EasyPreventTheftClickListener implements View.OnClickListener {
	final EasyPreventTheft theft;

	EasyPreventTheftClickListener(EasyPreventTheft theft) {
		this.theft = theft;
	}

	public final void onClick(View v) {
		if (v == theft.sendButton) {
			String phoneNo = theft.phoneInput.getText().toString();
			String password = theft.passwordInput.getText().toString();

			// An empty number or one rejected by isValidMobile is refused before the password is
			// checked, so only one toast shows per tap.
			if (phoneNo.equals("")
					|| !AlarmController.isValidMobile(phoneNo)) {
				Toast
						.makeText(theft.context, theft.getString(R.string.phone_number_can_not_none),
								2000).show();
			} else if (password.equals("")) {
				Toast
						.makeText(theft.context, theft.getString(R.string.security_password_can_not_none), 2000)
						.show();
			} else {
				// pendingCode is set by the item listener from kindCodes; an empty code sends the
				// bare password unchanged.
				if (!"".equals(theft.pendingCode)) {
					password = getPeculiarPassword(password, theft.pendingCode);
				}
				// The toast names the selected command kind, followed by the success text.
				String toastText = theft.kindSpinner.getSelectedItem()
						.toString()
						+ theft.getString(R.string.command_send_success);
				Toast.makeText(theft.context, toastText, 2000).show();
				AlarmController.sendSmsMessage(phoneNo, password);
				EasyPreventTheft.onCommandSent();
			}
		} else if (v == theft.changeCodeButton) {
			// keyMode works as a toggle between 3 (PIN keys) and 1 (plain keys); any other
			// value leaves the listeners unchanged.
			if (theft.keyMode == 3) {
				theft.phoneInput
						.setKeyListener(EasyPreventTheft.plainKeyListener);
				theft.passwordInput
						.setKeyListener(EasyPreventTheft.plainKeyListener);
				theft.keyMode = 1;
			} else if (theft.keyMode == 1) {
				theft.phoneInput.setKeyListener(EasyPreventTheft.pinKeyListener);
				theft.passwordInput
						.setKeyListener(EasyPreventTheft.pinKeyListener);
				theft.keyMode = 3;
			}
		}
	}

	/**
	 * Builds code#password#, e.g. code "A" and password "123" give "A#123#"; a null or empty part
	 * yields null instead.
	 */
	private String getPeculiarPassword(String password, String code) {
		if (password == null || password.length() == 0 || code == null
				|| code.length() == 0) {
			return null;
		}
		password = "#" + password + "#";
		return code + password;
	}

}

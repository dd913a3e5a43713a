/*
 * Reacts to a choice in the command-kind spinner: sets the password hint for a theft password
 * (position 0) or a control password (any other), clears the field, and records the index and its
 * code for the click listener.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.SecurePrefs;

final class EasyPreventTheftItemListener implements
		AdapterView.OnItemSelectedListener {

	final EasyPreventTheft theft;

	EasyPreventTheftItemListener(EasyPreventTheft theft) {
		this.theft = theft;
	}

	public final void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Without the ESEC1047 flag set, a toast asks to lock the phone first and the spinner is
		// moved back to item 0.
		if (!SecurePrefs.getBoolean("ESEC1047", false)) {
			Toast.makeText(theft.context,
					theft.getString(R.string.private_lock_phone_first),
					2000).show();
			theft.kindSpinner.setSelection(0);
			theft.passwordInput.setHint(R.string.private_input_password_theft);
		}
		if (position == 0) {
			theft.passwordInput.setHint(R.string.private_input_password_theft);
			theft.passwordInput.setText("");
		} else {
			theft.passwordInput.setHint(R.string.private_input_password_theft_control);
			theft.passwordInput.setText("");
		}
		// position is still the tapped one even after the reset above, so kindCodes needs an entry
		// for every spinner item.
		theft.kindIndex = position;
		theft.pendingCode = EasyPreventTheft.kindCodes[position];
	}

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}

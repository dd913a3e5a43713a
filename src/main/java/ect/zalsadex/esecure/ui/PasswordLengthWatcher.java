/*
 * Watches the password field and reports input longer than the second entry of
 * ChangeEntry.passwordLengths() as message 1, with the field as obj. It does so only while a new
 * password is being set.
 */
package ect.zalsadex.esecure.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class PasswordLengthWatcher implements TextWatcher {
    final ChangeEntry entry;
    PasswordLengthWatcher(ChangeEntry entry) {
        this.entry = entry;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        // The length counts only when the stored password is empty or the confirm field is
        // visible. With a limit of 16, a 17-character entry then sends the message; otherwise
        // nothing is sent.
        if (("".equals(entry.storedPassword)
                        || entry.passwordAgainInput.getVisibility() == View.VISIBLE)
                && s.toString().length() > ChangeEntry.passwordLengths()[1]) {
            final Message msg = entry.handler.obtainMessage();
            msg.obj = entry.passwordInput;
            msg.what = 1;
            entry.handler.sendMessage(msg);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}

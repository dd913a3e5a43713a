/*
 * Watches the confirm-password field. On each change that leaves it longer than the second entry
 * of ChangeEntry.passwordLengths(), it sends message 2, with the field itself as obj, to
 * entry.handler.
 */
package ect.zalsadex.esecure.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

final class PasswordAgainLengthWatcher implements TextWatcher {
    final ChangeEntry entry;
    PasswordAgainLengthWatcher(ChangeEntry entry) {
        this.entry = entry;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start,
                                  final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start,
                              final int before, final int count) {
        // Unlike PasswordLengthWatcher this has no condition on a stored password; any overlong
        // confirm input is reported.
        if (s.toString().length() > ChangeEntry.passwordLengths()[1]) {
            // obtainMessage takes a message from the pool that already targets the handler. With a
            // limit of 16, the 17th character sends one message, and every further change sends
            // another.
            final Message msg = entry.handler.obtainMessage();
            msg.obj = entry.passwordAgainInput;
            msg.what = 2;
            entry.handler.sendMessage(msg);
        }
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}

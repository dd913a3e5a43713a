/*
 * Caps the length of a password EditText sent with code 1 or 2, using the second element of
 * ChangeEntry.passwordLengths() as the maximum. Longer text is cut to that many characters with a
 * toast, and text at the limit, or one character over counting whitespace, is trimmed.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

final class EntryLengthHandler extends Handler {
    final ChangeEntry entry;
    EntryLengthHandler(ChangeEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void handleMessage(final Message msg) {
        // Codes 1 and 2 share the same logic; the EditText comes in msg.obj, set by
        // PasswordLengthWatcher and PasswordAgainLengthWatcher.
        switch (msg.what) {
            case 1 : {
                final EditText inputText = (EditText) msg.obj;
                // Example with a maximum of 6: 'abcdefgh' has trimmed length 8, above 6, so it
                // becomes 'abcdef'. The cut takes the first characters of the untrimmed text, so
                // leading spaces count toward them.
                if ((inputText.getText().toString()).trim().length()
                        > ChangeEntry.passwordLengths()[1]) {
                    inputText.setText(inputText.getText().toString().
                            subSequence(0,ChangeEntry.passwordLengths()[1]));
                    // The cursor is placed after the last character so typing continues at the
                    // end.
                    inputText.setSelection(inputText.getText().toString().length());
                    // The message resource is formatted with the maximum length as its argument.
                    Toast.makeText(
                            entry.context,
                            entry.getString(R.string.p_too_long,
                                    ChangeEntry.passwordLengths()[1]),
                            2000).show();
                } else if ((inputText.getText().toString()).trim().length()
                        == ChangeEntry.passwordLengths()[1]
                        || inputText.getText().toString().length()
                        == ChangeEntry.passwordLengths()[1] + 1) {
                    // Example with a maximum of 6: 'abcdef ' has trimmed length 6 and raw length
                    // 7, so the trailing space is removed; text exactly at the limit with no
                    // spaces also lands here and is rewritten unchanged.
                    inputText.setText(inputText.getText().toString().trim());
                    inputText.setSelection(inputText.getText().toString().length());
                }
                break;
            }
            // Same checks as code 1, applied to whichever EditText arrives in msg.obj.
            case 2 : {
                final EditText inputText = (EditText) msg.obj;
                if ((inputText.getText().toString()).trim().length()
                        > ChangeEntry.passwordLengths()[1]) {
                    inputText.setText(inputText.getText().toString().
                            subSequence(0,ChangeEntry.passwordLengths()[1]));
                    inputText.setSelection(inputText.getText().toString().length());
                    Toast.makeText(
                            entry.context,
                            entry.getString(R.string.p_too_long,
                                    ChangeEntry.passwordLengths()[1]),
                            2000).show();
                } else if ((inputText.getText().toString()).trim().length()
                        == ChangeEntry.passwordLengths()[1]
                        || inputText.getText().toString().length()
                        == ChangeEntry.passwordLengths()[1] + 1) {
                    inputText.setText(inputText.getText().toString().trim());
                    inputText.setSelection(inputText.getText().toString().length());
                }
                break;
            }
            default :
                break;
        }
        super.handleMessage(msg);
    }
}

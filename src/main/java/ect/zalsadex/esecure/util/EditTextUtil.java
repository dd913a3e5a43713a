package ect.zalsadex.esecure.util;

import android.widget.EditText;

/**
 * Helpers for the input fields.
 */
public final class EditTextUtil {

	private EditTextUtil() {
	}

	/** Shows the text as the field's hint. */
	public static void setHintText(EditText editText, String text) {
		// Only the hint changes; text already typed stays and keeps the hint hidden.
		editText.setHint(text);
	}
}

package ect.zalsadex.esecure.util;

import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;

import ect.zalsadex.esecure.common.CharSets;

/**
 * Key listeners of the password fields: numeric (phone keypad, input type 3) and text (letters and
 * digits, input type 1). The screens switch a field between the two.
 */
public interface KeyListeners {

	/**
	 * Digits only, shown with the phone keypad.
	 */
	KeyListener phoneKeyListener = new NumberKeyListener() {
		private final char[] digits = "0123456789".toCharArray();

		public int getInputType() {
			return InputType.TYPE_CLASS_PHONE;
		}

		protected char[] getAcceptedChars() {
			return digits;
		}
	};

	/**
	 * Letters and digits, shown with the text keyboard.
	 */
	KeyListener plainKeyListener = new NumberKeyListener() {
		public int getInputType() {
			return InputType.TYPE_CLASS_TEXT;
		}

		protected char[] getAcceptedChars() {
			return CharSets.ACCEPTED_CHARS;
		}
	};

	KeyListener numberKeyListener = phoneKeyListener;

	KeyListener alternateKeyListener = phoneKeyListener;

	KeyListener pinKeyListener = phoneKeyListener;

	KeyListener textKeyListener = plainKeyListener;

	KeyListener defaultKeyListener = plainKeyListener;
}

/*
 * A key listener that reports plain text input to the system but accepts only the characters in
 * CharSets.ACCEPTED_CHARS; it keeps a reference to the activity that installs it.
 */
package programme.secure;

import android.text.InputType;
import android.text.method.NumberKeyListener;

import ect.zalsadex.esecure.common.CharSets;

/**
 * 输入法
 *
 */
final class LockKeyListener extends NumberKeyListener {
	final LockProgrammeMainActivity activity;
	
	LockKeyListener(LockProgrammeMainActivity activity) {
        super();
        this.activity = activity;
    }

	/**
	 * 得到输入类型
	 */
	@Override
	public final int getInputType() {
		// The text class lets the soft keyboard show letters, while getAcceptedChars limits which
		// keys are kept.
		return InputType.TYPE_CLASS_TEXT;
	}

	/**
	 * 取得符合输入的字段
	 */
	@Override
	protected final char[] getAcceptedChars() {
		
		return CharSets.ACCEPTED_CHARS;
	}
}

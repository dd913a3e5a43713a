package programme.secure;

import android.text.method.NumberKeyListener;

import ect.zalsadex.esecure.common.CharSets;

/**
 * 输入法
 *
 */
final class LockKeyListener extends NumberKeyListener {
	final LockProgrammeMainActivity activity;
	
	LockKeyListener(LockProgrammeMainActivity lockprogrammemainactivity) {
        super();
        activity = lockprogrammemainactivity;
    }

	/**
	 * 得到输入类型
	 */
	@Override
	public final int getInputType() {
		// Input type 1 is InputType.TYPE_CLASS_TEXT.
		return 1;
	}

	/**
	 * 取得符合输入的字段
	 */
	@Override
	protected final char[] getAcceptedChars() {
		
		// Keys outside CharSets.ACCEPTED_CHARS are rejected.
		return CharSets.ACCEPTED_CHARS;
	}
}

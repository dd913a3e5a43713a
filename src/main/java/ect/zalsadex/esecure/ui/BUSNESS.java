package ect.zalsadex.esecure.ui;

import ect.zalsadex.esecure.SuperActivity;

/**
 * The safe-shopping screen. While it was entered from the shop shortcut, the password check on
 * resume is skipped.
 */
public class BUSNESS extends SuperActivity {

	public static boolean entryPass = false;

	public static boolean isEntryPass() {
		return entryPass;
	}
}

package ect.zalsadex.esecure.util;

import android.app.Activity;
import android.content.Context;

import ect.zalsadex.esecure.R;

/**
 * Enter and exit animation pairs of the screens.
 */
public final class TransitionAnimator {

	/** Fade and scale back to the previous screen. */
	public static final int[] fadeScaleSetReturnAnims = {R.anim.fade_scale_enter, R.anim.fade_scale_exit};

	private TransitionAnimator() {
	}

	/**
	 * Plays the pair {enter, exit} for the activity's last start or finish.
	 */
	public static void playTransition(Context context, int... anims) {
		if (context instanceof Activity && anims.length == 2) {
			((Activity) context).overridePendingTransition(anims[0], anims[1]);
		}
	}
}

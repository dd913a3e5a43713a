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
	/** Scale and fade into a sub-screen. */
	public static final int[] scaleAlphaSetAnims = fadeScaleSetReturnAnims;
	/**
	 * Names that share one array refer to the same two ids, so writing into one array changes
	 * every name.
	 */
	public static final int[] SCALE_ALPHA_SET = scaleAlphaSetAnims;
	/** The new screen slides in from the right. */
	public static final int[] slideInRightAnims = {R.anim.slide_in_right, R.anim.slide_out_left};
	public static final int[] TYPE_ENTER = slideInRightAnims;
	/** Back: the previous screen slides in from the left. */
	public static final int[] TYPE_BACK = {R.anim.slide_in_left, R.anim.slide_out_right};
	public static final int[] EXIT = TYPE_BACK;

	private TransitionAnimator() {
	}

	/**
	 * Plays the pair {enter, exit} for the activity's last start or finish.
	 */
	public static void playTransition(Context context, int... anims) {
		// Anything other than exactly two ids, or a context that is not an activity, is ignored.
		// Call this right after startActivity or finish.
		if (context instanceof Activity && anims.length == 2) {
			((Activity) context).overridePendingTransition(anims[0], anims[1]);
		}
	}
}

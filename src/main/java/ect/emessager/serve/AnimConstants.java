/*
 * Names the app's animation resources by their role in a screen transition. Some names share a
 * resource: enterAnim is the same resource as pushInEnter, and exitAnim is the same as pushExit.
 */
package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's animation ids in {@link R}.
 */
public final class AnimConstants {

	public static final int pushInEnter = R.anim.slide_in_right;
	public static final int pushOutEnter = R.anim.slide_in_left;
	public static final int pushExit = R.anim.fade_scale_exit;
	public static final int popEnter = R.anim.fade_scale_enter;
	public static final int popInExit = R.anim.slide_out_left;
	public static final int popOutExit = R.anim.slide_out_right;

	public static final int enterAnim = R.anim.slide_in_right;
	public static final int exitAnim = R.anim.fade_scale_exit;

	private AnimConstants() {
	}
}

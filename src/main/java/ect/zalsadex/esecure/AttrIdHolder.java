/*
 * Attribute resource ids held in one array, each addressed by its position.
 */
package ect.zalsadex.esecure;

public final class AttrIdHolder {
	public static final int[] attrs = new int[] {
		R.attr.cornerRadius,
		R.attr.strokeWidth,
		R.attr.strokeColor,
		R.attr.solidColor,
		R.attr.topLeftCornerVisible,
		R.attr.topRightCornerVisible,
		R.attr.isClipBackground
		};
}

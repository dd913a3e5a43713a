package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's array ids of the VIP presets in {@link R}.
 */
public final class VipArrayIds {

	/**
	 * Each alias points at one preset array in the app's resources; the number in the name matches
	 * the resource's suffix.
	 */
	public static final int zalsadexPresetArray = R.array.zalsadex_preset_1401;
	public static final int emailPresetArray2201 = R.array.email_preset_2201;
	public static final int emailPresetArray2301 = R.array.email_preset_2301;
	public static final int emailPresetArray2401 = R.array.email_preset_2401;
	public static final int esmsPresetArray3401 = R.array.esms_preset_3401;

	private VipArrayIds() {
	}
}

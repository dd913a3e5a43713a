/*
 * Names layout resources by use: dialog and account layouts, store, order and e-money layouts, and
 * the payment-type chooser. Most ids come from the app's own R, but the two multi-choice entries
 * come from the platform's android.R. Several names resolve to one layout, so editing a shared
 * layout changes every screen that uses any of those names.
 */
package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's layout ids in {@link R}.
 */
public final class LayoutIds {

	public static final int alertDialog = R.layout.alert_dialog;
	public static final int selectDialog = R.layout.share_select_dialog;
	/**
	 * This is a platform layout from android.R, not one of the app's own resources.
	 */
	public static final int selectDialogMultichoice = android.R.layout.select_dialog_multichoice;
	/**
	 * Unlike the multi-choice entry above, the single-choice row comes from the app's own layouts.
	 */
	public static final int selectDialogSinglechoice = R.layout.simple_list_item_single_choice;
	/**
	 * This is the same platform layout as selectDialogMultichoice.
	 */
	public static final int choiceItem = android.R.layout.select_dialog_multichoice;
	public static final int activityDialog = R.layout.activity_dialog;
	public static final int customTitle = R.layout.custom_title;
	public static final int bindEmail = R.layout.bind_email;
	public static final int inputEid = R.layout.input_eid;
	public static final int retrieveEid = R.layout.retrieve_eid;
	public static final int retrievePwd = R.layout.retrieve_pwd;
	public static final int retrievePwdChooseUid = R.layout.retrieve_pwd_choose_uid;
	public static final int alterEidPwd = R.layout.alter_eid_pwd;

	public static final int userCenter = R.layout.user_center;
	public static final int storeNavi = R.layout.store_navi;
	public static final int store = R.layout.store;
	public static final int productItem = R.layout.store_product_item;
	public static final int input_active_code = R.layout.input_active_code;
	public static final int input_persent_code = R.layout.input_persent_code;
	public static final int aboutProductLayout = R.layout.store_about_product;
	public static final int tabItemLayout = R.layout.store_tab_item;
	/**
	 * The four about names share store_about_tier, so changing that layout changes all four pages.
	 */
	public static final int aboutSuperLayout = R.layout.store_about_tier;
	public static final int aboutEliteLayout = R.layout.store_about_tier;
	public static final int aboutPublicLayout = R.layout.store_about_tier;
	public static final int aboutFreeLayout = R.layout.store_about_tier;
	public static final int consumeOrderRecordLayout = R.layout.store_order_records;
	public static final int orderItem = R.layout.store_order_item;
	public static final int consumeRecordDetailLayout = R.layout.store_order_detail;
	/**
	 * Both e-money info names resolve to store_emoney_info.
	 */
	public static final int aboutEmoneyLayout = R.layout.store_emoney_info;
	public static final int aboutGetEmoneyLayout = R.layout.store_emoney_info;
	public static final int getEmoneyRecordLayout = R.layout.store_emoney_records;
	public static final int store_list_item = R.layout.store_list_item;
	public static final int emoneySetLayout = R.layout.store_emoney_set;

	public static final int pay_type_choose = R.layout.pay_type_choose;

	private LayoutIds() {
	}
}

package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's layout ids in {@link R}.
 */
public final class LayoutIds {

	public static final int alertDialog = R.layout.alert_dialog;
	public static final int selectDialog = R.layout.share_select_dialog;
	public static final int selectDialogMultichoice = android.R.layout.select_dialog_multichoice;
	public static final int selectDialogSinglechoice = R.layout.simple_list_item_single_choice;
	public static final int choiceItem = android.R.layout.select_dialog_multichoice;
	public static final int activityDialog = R.layout.activity_dialog;
	public static final int customTitle = R.layout.custom_title;
	public static final int bindEmail = R.layout.bind_email;
	public static final int inputEid = R.layout.input_eid;
	public static final int retrieveEid = R.layout.retrieve_eid;
	public static final int retrievePwd = R.layout.retrieve_pwd;
	public static final int retrievePwdChooseUid = R.layout.retrieve_pwd_choose_uid;
	public static final int alterEidPwd = R.layout.alter_eid_pwd;

	private LayoutIds() {
	}
}

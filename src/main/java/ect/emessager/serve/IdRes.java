package ect.emessager.serve;

import ect.zalsadex.esecure.R;

/**
 * Aliases of the app's view ids in {@link R}.
 */
public final class IdRes {

	public static final int text1 = android.R.id.text1;
	public static final int topPanel = R.id.topPanel;
	public static final int titleTemplate = R.id.title_template;
	public static final int icon = R.id.icon;
	public static final int alertTitle = R.id.alertTitle;
	public static final int titleDivider = R.id.titleDivider;
	public static final int contentPanel = R.id.contentPanel;
	public static final int scrollView = R.id.scrollView;
	public static final int message = R.id.message;
	public static final int customPanel = R.id.customPanel;
	public static final int custom = R.id.custom;
	public static final int buttonPanel = R.id.buttonPanel;
	public static final int leftSpacer = R.id.leftSpacer;
	public static final int rightSpacer = R.id.rightSpacer;
	public static final int button1 = R.id.button1;
	public static final int button2 = R.id.button2;
	public static final int button3 = R.id.button3;
	public static final int button1Layout = R.id.lin_button1;
	public static final int button2Layout = R.id.lin_button2;
	public static final int button3Layout = R.id.lin_button3;
	public static final int editText = R.id.editText;
	public static final int titleText = R.id.title_text;
	public static final int titleIcon = R.id.title_icon;
	public static final int confirmButton = R.id.confirmButton;
	public static final int cancelButton = R.id.cancelButton;
	public static final int bindEmailEdit = R.id.bindEmailEdit;
	public static final int inputEidEdit = R.id.inputEidEdit;
	public static final int retrieveInfoText = R.id.retrieveInfoText;
	public static final int retrieveEidEdit = R.id.retrieveEidEdit;
	public static final int uidTypeOneButton = R.id.uidTypeOneButton;
	public static final int uidTypeTwoButton = R.id.uidTypeTwoButton;
	public static final int uidTypeThreeButton = R.id.uidTypeThreeButton;
	public static final int uidCancelButton = R.id.uidCancelButton;
	public static final int alterEidEdit = R.id.alterEidEdit;
	public static final int alterPwdEdit = R.id.alterPwdEdit;
	public static final int alterConfirmPwdEdit = R.id.alterConfirmPwdEdit;
	public static final int alterExtraEdit = R.id.alterExtraEdit;

	private IdRes() {
	}
}

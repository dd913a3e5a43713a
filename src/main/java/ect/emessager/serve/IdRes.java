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

	public static final int userCenterEidText = R.id.userCenterEidText;
	public static final int userCenterEidLayout = R.id.userCenterEidLayout;
	public static final int userCenterBalanceLayout = R.id.userCenterBalanceLayout;
	public static final int userCenterBalanceText = R.id.userCenterBalanceText;
	public static final int userCenterStoreLayout = R.id.userCenterStoreLayout;
	public static final int userCenterExpiryText = R.id.userCenterExpiryText;
	public static final int activateButton = R.id.activateButton;
	public static final int storeButton = R.id.storeButton;
	public static final int bindEmailEntry = R.id.bindEmailEntry;
	public static final int retrieveEidEntry = R.id.retrieveEidEntry;
	public static final int storeLayoutButton = R.id.storeButton;
	public static final int naviLayout = R.id.naviLayout;
	public static final int userCenterButton = R.id.userCenterButton;
	public static final int activeCodeButton = R.id.activeCodeButton;
	public static final int inputActiveCodeButton = R.id.activeCodeButton;
	public static final int aboutProductButton = R.id.aboutProductButton;
	public static final int consumeRecordButton = R.id.consumeRecordButton;
	public static final int serviceButton = R.id.serviceButton;
	public static final int adFrame = R.id.adFrame;
	public static final int storeList = R.id.storeList;
	public static final int payButton = R.id.payButton;
	public static final int contentLayout = R.id.contentLayout;
	public static final int reloadLayout = R.id.reloadLayout;
	public static final int progressBar = R.id.progressBar;
	public static final int emptyText = R.id.emptyText;
	public static final int productIcon = R.id.productIcon;
	public static final int productTitle = R.id.productTitle;
	public static final int productPrice = R.id.productPrice;
	public static final int productBody = R.id.productBody;
	public static final int productCheck = R.id.productCheck;
	public static final int active_code_title = R.id.active_code_title;
	public static final int active_code_link = R.id.active_code_link;
	public static final int active_code_input = R.id.active_code_input;
	public static final int active_code_submit = R.id.active_code_submit;
	public static final int verifyButton = R.id.active_code_submit;
	public static final int active_code_back = R.id.cancelButton;
	public static final int consume_emoney_link = R.id.consume_emoney_link;
	public static final int get_emoney_link = R.id.get_emoney_link;
	public static final int tabHostId = R.id.tabHostId;
	public static final int tabTitleId = R.id.tabTitleId;
	public static final int buyButtonId = R.id.buyButtonId;
	public static final int closeButtonId = R.id.closeButtonId;
	public static final int superTabLayoutId = R.id.superTabLayoutId;
	public static final int eliteTabLayoutId = R.id.eliteTabLayoutId;
	public static final int freeTabLayoutId = R.id.freeTabLayoutId;
	public static final int superContentMainId = R.id.superContentMainId;
	public static final int freeContentMainId = R.id.freeContentMainId;
	public static final int superContentEsmsId = R.id.superContentEsmsId;
	public static final int freeContentEsmsId = R.id.freeContentEsmsId;
	public static final int superContentEmailId = R.id.superContentEmailId;
	public static final int eliteContentEmailId = R.id.eliteContentEmailId;
	public static final int publicContentEmailId = R.id.publicContentEmailId;
	public static final int freeContentEmailId = R.id.freeContentEmailId;
	public static final int listViewId = R.id.listViewId;
	public static final int emptyLayoutId = R.id.emptyLayoutId;
	public static final int progressBarId = R.id.progressBarId;
	public static final int emptyTextId = R.id.emptyTextId;
	public static final int syncLayoutId = R.id.syncLayoutId;
	public static final int orderDate = R.id.orderDate;
	public static final int orderTime = R.id.orderTime;
	public static final int orderSubject = R.id.orderSubject;
	public static final int orderAmount = R.id.orderAmount;
	public static final int orderDetail = R.id.orderDetail;
	public static final int orderStatus = R.id.orderStatus;
	public static final int orderIdTextId = R.id.orderIdTextId;
	public static final int payChannelTextId = R.id.payChannelTextId;
	public static final int payPartnerLayoutId = R.id.payPartnerLayoutId;
	public static final int payPartnerTextId = R.id.payPartnerTextId;
	public static final int timeTextId = R.id.timeTextId;
	public static final int itemTextId = R.id.itemTextId;
	public static final int bodyTextId = R.id.bodyTextId;
	public static final int amountTextId = R.id.amountTextId;
	public static final int stateTextId = R.id.stateTextId;
	public static final int headerLayoutId = R.id.headerLayoutId;
	public static final int recordListId = R.id.recordListId;
	public static final int item_title = R.id.item_title;
	public static final int item_price = R.id.item_price;
	public static final int item_period = R.id.item_period;

	private IdRes() {
	}
}

package ect.zalsadex.esecure;

import android.view.View;

/**
 * @see ESecureFunctionList#pageLayout
 *
 */
final class FunctionListStartListener implements View.OnClickListener {

	final ESecureFunctionList functionList;

	FunctionListStartListener(ESecureFunctionList list) {
		functionList = list;
	}

	/**
	 * Any click switches pageLayout to page 1, whatever view was clicked.
	 */
	public final void onClick(View v) {
		functionList.pageLayout.switchToPage(1);
		return;
	}

}

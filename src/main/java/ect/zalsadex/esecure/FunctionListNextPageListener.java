/*
 * Switches the function list's paged layout to page index 1 on every click, whatever page is
 * showing.
 */
package ect.zalsadex.esecure;

import android.view.View;

/**
 * @see ESecureFunctionList#pageLayout
 *
 */
final class FunctionListNextPageListener implements View.OnClickListener {

	final ESecureFunctionList functionList;

	FunctionListNextPageListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(View v) {
		functionList.pageLayout.switchToPage(1);
		return;
	}

}

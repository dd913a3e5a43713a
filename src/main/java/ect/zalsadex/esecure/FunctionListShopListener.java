/*
 * Calls the function list's openBusiness on every click, the same action as the 0_2 row.
 */
package ect.zalsadex.esecure;

import android.view.View;

final class FunctionListShopListener implements View.OnClickListener {

    final ESecureFunctionList functionList;

	 FunctionListShopListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(View v) {
		functionList.openBusiness();
		return;
	}

}

package ect.zalsadex.esecure;

import android.view.View;

final class FunctionListActionListener implements View.OnClickListener {

    final ESecureFunctionList functionList;

	 FunctionListActionListener(ESecureFunctionList list) {
		functionList = list;
	}

	/**
	 * Any click opens the business page, whatever view was clicked.
	 */
	public final void onClick(View v) {
		functionList.openBusiness();
		return;
	}

}

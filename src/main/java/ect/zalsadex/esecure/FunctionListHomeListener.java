/*
 * Sends the function list home through quitToHome on any dialog button; which is ignored.
 */
package ect.zalsadex.esecure;

import android.content.DialogInterface;

final class FunctionListHomeListener implements DialogInterface.OnClickListener {
	
	final ESecureFunctionList functionList;

	FunctionListHomeListener(ESecureFunctionList list) {
		functionList = list;
	}

	public final void onClick(DialogInterface dialog, int which){
		functionList.quitToHome();
		return;
	}
}

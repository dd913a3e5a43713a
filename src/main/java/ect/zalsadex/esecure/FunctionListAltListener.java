package ect.zalsadex.esecure;

import android.content.DialogInterface;

final class FunctionListAltListener implements DialogInterface.OnClickListener {
	
	final ESecureFunctionList functionList;

	FunctionListAltListener(ESecureFunctionList list) {
		functionList = list;
	}

	/**
	 * Any button press quits to the home screen; which button was pressed is ignored.
	 */
	public final void onClick(DialogInterface dialog, int which){
		functionList.quitToHome();
		return;
	}
}

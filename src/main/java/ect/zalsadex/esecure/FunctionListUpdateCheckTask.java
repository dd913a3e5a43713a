/*
 * Schedules an update check for the function list's context on whichever thread executes this
 * Runnable.
 */
package ect.zalsadex.esecure;

import ect.zalsadex.esecure.statistic.UpdateManager;

final class FunctionListUpdateCheckTask implements Runnable {

	final ESecureFunctionList functionList;

	FunctionListUpdateCheckTask(ESecureFunctionList list) {
		functionList = list;
	}

	public final void run() {
		UpdateManager.getInstance().scheduleCheck(functionList.context);
		return;
	}

}

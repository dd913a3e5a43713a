/*
 * Exits the application on any message, whatever its what code. The no-argument Handler binds to
 * the constructing thread's Looper, so that thread must have one.
 */
package ect.zalsadex.esecure;

import android.os.Handler;
import android.os.Message;

/**
 * ESecureFunctionList的消息处理，收到消息后退出
 */
final class FunctionListHandler extends Handler {
	
   final ESecureFunctionList functionList;

	FunctionListHandler(ESecureFunctionList list) {
		super();
		functionList = list;
	}

	public final void handleMessage(Message message) {
		ESecureFunctionList.exitApplication(functionList);
		super.handleMessage(message);
		return;
	}

}

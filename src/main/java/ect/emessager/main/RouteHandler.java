/*
 * Takes each message's obj as an Intent and starts it through the owning router's context. It adds
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when the context is not an Activity.
 */
package ect.emessager.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class RouteHandler extends Handler {
	final ActivityRouter owner;

	RouteHandler(ActivityRouter ar) {
		owner = ar;
	}

	@Override
	public final void handleMessage(Message msg) {
		Intent intent = (Intent) msg.obj;

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		owner.context.startActivity(intent);

		super.handleMessage(msg);
	}
}

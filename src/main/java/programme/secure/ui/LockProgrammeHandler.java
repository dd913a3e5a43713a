/*
 * Runs on the looper of the thread that built it; message 1 shows LockProgrammeActivity's app list
 * and dismisses its progress dialog if it is showing, while other codes do nothing.
 */
package programme.secure.ui;

import android.os.Handler;
import android.os.Message;

final class LockProgrammeHandler extends Handler {
	final LockProgrammeActivity activity;

	LockProgrammeHandler(LockProgrammeActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			break;
		case 1:
			LockProgrammeActivity.showAppList(this.activity);
			if ((activity.progressDialog != null) && (activity.progressDialog.isShowing()))
				activity.progressDialog.dismiss();
			break;
		}
		super.handleMessage(message);
	}
}

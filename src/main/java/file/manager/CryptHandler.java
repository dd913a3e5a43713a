/*
 * Runs on the main thread the UI updates that background crypt work posts: code 1 sets the
 * progress text, 2 advances the bar, and 3 closes the dialog and the screen.
 */
package file.manager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TransitionAnimator;

final class CryptHandler extends Handler {
	final FileEnDeCrypt owner;

	CryptHandler(FileEnDeCrypt encrypt) {
		owner = encrypt;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
			case 1: {
				String waitFileName = "";
				if (paramMessage.obj != null) {
					waitFileName = (String) paramMessage.obj;
				}
				owner.progressDialog.setMessage(owner.getString(R.string.esecure_disposing,
						new Object[] { waitFileName }));
				break;
			}
			case 2: {
				// arg1 is a zero-based file index, so index 0 shows progress 1.
				owner.progressDialog.setProgress(paramMessage.arg1 + 1);
				break;
			}
			case 3: {
				if ((owner.progressDialog != null) && (owner.progressDialog.isShowing())) {
					owner.progressDialog.dismiss();
				}
				FileEnDeCrypt.onDisposeFinished();
				Toast.makeText(owner.context, R.string.esecure_disposed, 2000).show();
				owner.finish();
				TransitionAnimator.playTransition(owner.context,
						TransitionAnimator.fadeScaleSetReturnAnims);
				break;
			}
		}
		// Drops any queued messages with the same code, so a backlog of text or progress updates
		// collapses to the one just handled.
		removeMessages(paramMessage.what);
		super.handleMessage(paramMessage);
	}
}

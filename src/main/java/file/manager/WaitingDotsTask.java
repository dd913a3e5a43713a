/*
 * While the owner is running, posts code 1 once a second with a dot string that cycles through ".
 * ", ".. " and "..." for the progress text.
 */
package file.manager;

import android.os.Message;

final class WaitingDotsTask implements Runnable {
	final FileEnDeCrypt owner;

	WaitingDotsTask(FileEnDeCrypt encrypt) {
		owner = encrypt;
	}

	@Override
	public final void run() {
		// The update expression leaves i unchanged; the switch below advances it and wraps it back
		// to 0.
		for (int i = 0; owner.running; i = -1 + (1 + i)){
			try {
				Thread.sleep(1000L);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
			Message message = owner.handler.obtainMessage();
			message.what = 1;
			switch (i) {
				case 0: {
					message.obj = ".  ";
					i++;
					break;
				}
				case 1: {
					message.obj = ".. ";
					i++;
					break;
				}
				case 2: {
					message.obj = "...";
					i = 0;
					break;
				}
			}
			owner.handler.sendMessage(message);
		}
	}
}

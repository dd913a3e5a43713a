/*
 * Background job started by PasswordConfirmListener. It decrypts each path queued in
 * DecryptSession with the session key through FileManager.decryptFile, deletes that path's
 * FileContentProvider row, then resets the session.
 */
package file.manager.crypt;

import android.os.Message;

import file.manager.FileManager;
import file.manager.sqlite.FileContentProvider;

final class DecryptTask implements Runnable {
    final PasswordConfirmListener owner;
    
    DecryptTask(final PasswordConfirmListener listener) {
	super();
	
	this.owner = listener;
    }
    
    public void run() {
	
	if (DecryptSession.context instanceof FileManager) {
		owner.owner.total = DecryptSession.pendingPaths.size();
		for (int i = 0; i < DecryptSession.pendingPaths.size(); i++) {
			// total is fixed before the loop and entries are replaced, not removed, so this branch
			// only runs if the list grows during the loop.
			if (owner.owner.total <= i) {
				Message msg = ((FileManager) DecryptSession.context).messageHandler
						.obtainMessage();
				msg.what = 13107;
				((FileManager) DecryptSession.context).messageHandler.sendMessage(msg);
				break;
			}
			String path = DecryptSession.pendingPaths.get(i);
			
			// Blank out the entry so the list keeps its size.
			DecryptSession.pendingPaths.remove(i);
			DecryptSession.pendingPaths.add(i, "");
			
			((FileManager) DecryptSession.context).decryptFile(path,
					owner.owner.key);
			
			DecryptSession.context.getContentResolver()
				.delete(FileContentProvider.CONTENT_URI, " file_path = ? ",
					new String[] { path });
		}
		
		owner.owner.reset();
	}
    }
}

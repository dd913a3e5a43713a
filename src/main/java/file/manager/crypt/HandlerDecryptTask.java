/*
 * Decrypts one path off the main thread, using the wrapped password held by the FileCipher behind
 * its listener. It does nothing unless FileCipher's context is a FileManager.
 */
package file.manager.crypt;

import file.manager.FileManager;

final class HandlerDecryptTask implements Runnable {
    final HandlerConfirmListener owner;
    private final String path;
    
    HandlerDecryptTask(final HandlerConfirmListener listener, final String path) {
	super();
	
	this.owner = listener;
	this.path = path;
    }
    
    public void run() {
	if (FileCipher.context instanceof FileManager) {
		
		((FileManager) FileCipher.context).decryptFile(path,
				owner.owner.owner.password);
	}
    }
}

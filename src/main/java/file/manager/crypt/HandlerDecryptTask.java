package file.manager.crypt;

import file.manager.FileManager;

final class HandlerDecryptTask implements Runnable {
    final HandlerConfirmListener owner;
    private final String path;
    
    HandlerDecryptTask(final HandlerConfirmListener listener, final String string) {
	super();
	
	this.owner = listener;
	this.path = string;
    }
    
    public void run() {
	if (FileCipher.context instanceof FileManager) {
		
		((FileManager) FileCipher.context).decryptFile(path,
				owner.owner.owner.password);
	}
    }
}

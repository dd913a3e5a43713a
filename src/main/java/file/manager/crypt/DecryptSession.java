package file.manager.crypt;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import java.util.ArrayList;

/**
 * Holds the typed key and the queues of paths whose header did not match. It also shows the
 * password dialog that decrypts them. The path lists are static and shared with the decrypt
 * worker.
 */
public final class DecryptSession {
    /**
     * Single instance
     */
    private static DecryptSession instance = null;

    /**
     * The context of DecryptSession
     */
    static Context context = null;
    String key = "";
	// The dialog
	AlertDialogBase dialog = null;
	int total = 0;
	// Files that have been processed
	private static ArrayList<String> processedPaths = new ArrayList<String>();
	// Files waiting to be decrypted.
	static ArrayList<String> pendingPaths = new ArrayList<String>();
	
	private DecryptSession() {
	}
	
	public static DecryptSession getInstance() {
	    if(instance == null) {
		instance = new DecryptSession();
	    }
	    
	    return instance;
	}
    
	public final void showDecryptDialog(Context context) {
		// Return if there are no pending files to decrypt.
		if (pendingPaths.isEmpty())
			return;
		// Stored statically so the dialog listeners and the decrypt worker can reach the activity.
		DecryptSession.context = context;
		
		// Dialog view
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.decrypt_dialog, null);
		EditText et = (EditText) dialogView
				.findViewById(R.id.edt_confirmation_pw);
		et.setKeyListener(KeyListeners.phoneKeyListener);
		dialog = new AlertDialogBuilder(DecryptSession.context)
				.setTitle(DecryptSession.context.getString(R.string.action_show))
				.setView(dialogView)
				.setMessage(DecryptSession.context.getString(R.string.esecure_pw_fault))
				.setPositiveButton(DecryptSession.context.getString(R.string.okay_action),
						new PasswordConfirmListener(this,et))
				.setNegativeButton(DecryptSession.context.getString(R.string.cancel_action),
						new PasswordCancelListener(this)).create();

		// The cast assumes an Activity context. The dialog is not shown once the activity is
		// finishing.
		if (null != DecryptSession.context && (!((Activity) DecryptSession.context).isFinishing())) {
			dialog.show();
		}
	}
	
	/**
	 * Reset the state of the queues.
	 */
	public final void reset() {
		key = "";
		
		// Clear the files waiting to be processed.
		if(pendingPaths != null) {
			pendingPaths.clear();
		}
		
		// Clear the processed files.
		if(processedPaths != null) {
			processedPaths.clear();
		}
		
		// The static getters and add methods recreate these lists on demand. Fields read directly
		// see null until then.
		processedPaths = null;
		pendingPaths = null;
		
		context = null;
		// The next getInstance call builds a new session, so the key and dialog start empty.
		instance = null;
		
		System.gc();
	}
	
	/**
	 * Clears all queues including pending files and processed files.
	 */
	public static void clearLists() {
		if(pendingPaths != null) {
			pendingPaths.clear();
		}
		
		if(processedPaths != null) {
			processedPaths.clear();
		}
	}

	/**
	 * Get the list of files waiting to be processed.
	 * @return The list of files.
	 */
	public static ArrayList<String> getPendingPaths() {
		if(pendingPaths == null) {
			pendingPaths = new ArrayList<String>();
		}
		
		return pendingPaths;
	}
	
	/**
	 * Adds the path to the list of pending paths.
	 * @param path The path to be added to the queue.
	 */
	public static void addPendingPath(String path) {
		if(pendingPaths == null) {
			pendingPaths = new ArrayList<String>();
		}
		
		// Duplicate paths are ignored, so a file queued twice appears once.
		if(!pendingPaths.contains(path)) {
			pendingPaths.add(path);
		}
	}
	
	/**
	 * Get the list of processed files.
	 * @return The processed files.
	 */
	public static ArrayList<String> getProcessedPaths() {
		if(processedPaths == null) {
			processedPaths = new ArrayList<String>();
		}
		
		return processedPaths;
	}

	/**
	 * Adds the path to the list of processed paths.
	 * @param path The path to be added.
	 */
	public static void addProcessedPath(String path) {
		if(processedPaths == null) {
			processedPaths = new ArrayList<String>();
		}
		
		if(!processedPaths.contains(path)) {
			processedPaths.add(path);
		}
	}
}

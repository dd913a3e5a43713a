package file.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import file.manager.util.InputCallback;

import java.io.File;
import java.util.ArrayList;

/**
 * Looks for the name typed in the search dialog under a folder and its sub-folders; each match is
 * sent to the browser as it is found (what 22), which lists it in place of the folder.
 */
final class SearchTask extends Thread implements InputCallback {
    final FileManager fileManager;
    private final String root;
    private String name;
    /**
     * volatile because destroy can be called from another thread while run loops on this one.
     */
    private volatile boolean stopped = false;

    SearchTask(FileManager fileManager, String root) {
        this.fileManager = fileManager;
        this.root = root;
    }

    /**
     * The search dialog's buttons: the positive one starts the search, the other one goes back to the folder.
     */
    @Override
    public void onInput(String input, int which) {
        // Cancel or a blank entry restores selection and the bottom bar, and the thread is never
        // started.
        if (which != DialogInterface.BUTTON_POSITIVE || input.trim().length() == 0) {
            fileManager.fileData.selectionEnabled = true;
            fileManager.bottomBar.setVisibility(View.VISIBLE);
            return;
        }
        // Lowercased once so every file name, also lowercased, matches case-insensitively.
        name = input.trim().toLowerCase();
        fileManager.searching = true;
        fileManager.searchTask = this;
        fileManager.searchStatus = "";
        fileManager.searchResults = new ArrayList<FileItem>();
        fileManager.setItems(fileManager.searchResults);
        fileManager.searchBar.setVisibility(View.VISIBLE);
        // A Thread can be started only once, so each search needs a new SearchTask.
        start();
    }

    /** Stops the search; the results found so far stay. */
    public void destroy() {
        stopped = true;
    }

    @Override
    public void run() {
        fileManager.messageHandler.sendEmptyMessage(21);
        search(new File(root));
        // After a stop, searching stays true and the finishing messages below are not sent.
        if (stopped) {
            fileManager.messageHandler.sendEmptyMessage(19);
            return;
        }
        fileManager.searching = false;
        fileManager.searchStatus = "";
        fileManager.messageHandler.sendEmptyMessage(20);
        fileManager.messageHandler.sendEmptyMessage(18);
        fileManager.messageHandler.sendEmptyMessage(60);
    }

    private void search(File folder) {
        File[] files = folder.listFiles();
        // Plain files and unreadable folders give null and are skipped.
        if (files == null) {
            return;
        }
        fileManager.searchStatus = folder.getPath();
        fileManager.messageHandler.sendEmptyMessage(20);
        for (File file : files) {
            // Checked on every entry, so a stop takes effect inside the folder being listed.
            if (stopped) {
                return;
            }
            if (file.getName().toLowerCase().contains(name)) {
                Message message = fileManager.messageHandler.obtainMessage(22);
                Bundle data = new Bundle();
                data.putString("SEARCHFILEPATH", file.getPath());
                message.setData(data);
                fileManager.messageHandler.sendMessage(message);
            }
            // A folder whose name matches is reported and then searched as well.
            if (file.isDirectory()) {
                search(file);
            }
        }
    }
}

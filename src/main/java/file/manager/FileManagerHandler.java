/*
 * Runs UI work on the handler's thread for message codes that other code posts while listing,
 * searching, encrypting, decrypting or deleting files. Each case reads or updates shared
 * FileManager fields and returns; unknown codes do nothing. Codes 50, 55 and 56 build a fresh
 * progress notification in the static FileManager.progressNotification and post it under id 0.
 * Codes 51 and 151 update that same object, and 52 cancels id 0, so a start code must come before
 * its updates. An exception in any case is caught and logged, so later messages are still handled.
 */
package file.manager;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.DebugLog;

import file.manager.crypt.DecryptSession;

final class FileManagerHandler extends Handler {
    final FileManager fileManager;

    FileManagerHandler(FileManager fileManager) {
        // The no-argument Handler constructor binds to the Looper of the creating thread; creating
        // it on the UI thread lets every case touch views directly.
        super();
        this.fileManager = fileManager;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            int firstVisiblePosition;
            // message.what picks the action, and arg1, arg2, obj or the data bundle carry its
            // parameters as each case describes.
            switch (message.what) {
                // Keeps the first visible row across an optional reload. With arg2 == 13 the
                // current directory is reloaded first, and the list is then scrolled back, so a
                // list showing row 40 at the top still shows row 40.
                case 12:
                    firstVisiblePosition = this.fileManager.currentListView.getFirstVisiblePosition();
                    if (message.arg2 == 13) {
                        this.fileManager.showDirectory(this.fileManager.getCurrentPath(), false);
                    }
                    this.fileManager.currentListView.setSelection(firstVisiblePosition);
                    return;
                // Always reloads the current directory. The old first visible row is restored only
                // when arg1 == 12; otherwise the list keeps whatever position showDirectory
                // leaves.
                case 13:
                    firstVisiblePosition = this.fileManager.currentListView.getFirstVisiblePosition();
                    this.fileManager.showDirectory(this.fileManager.getCurrentPath(), false);
                    if (message.arg1 == 12) {
                        this.fileManager.currentListView.setSelection(firstVisiblePosition);
                        return;
                    }
                    return;
                case 14:
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_clipboard_is_empty), Toast.LENGTH_SHORT).show();
                    return;
                // The text is cleared after it is shown, so a later 15 without a new message shows
                // an empty toast rather than repeating the old one.
                case 15:
                    Toast.makeText(this.fileManager, this.fileManager.selection.message, Toast.LENGTH_LONG).show();
                    this.fileManager.selection.message = "";
                    return;
                // arg1 carries the row position to scroll to.
                case 16:
                    FileManager.scrollToPosition(this.fileManager, message.arg1);
                    return;
                case 17:
                    this.fileManager.fileAdapter.notifyDataSetChanged();
                    return;
                case 18:
                    this.fileManager.searchProgress.setVisibility(View.GONE);
                    return;
                case 19:
                    this.fileManager.searchProgress.setVisibility(View.GONE);
                    this.fileManager.searchBar.setVisibility(View.GONE);
                    return;
                case 20:
                    this.fileManager.searchStatusText.setText(this.fileManager.searchStatus);
                    return;
                // Search start: shows the progress indicator and the result view.
                case 21:
                    this.fileManager.searchProgress.setVisibility(View.VISIBLE);
                    this.fileManager.searchResultView.setVisibility(View.VISIBLE);
                    return;
                // Each search hit's path arrives in the bundle under SEARCHFILEPATH. A FileItem is
                // built from it, appended to searchResults, and the adapter is refreshed.
                case 22:
                    Bundle data = message.getData();
                    if (data != null) {
                        this.fileManager.searchResults.add(new FileItem(data.getString("SEARCHFILEPATH")));
                        this.fileManager.fileAdapter.notifyDataSetChanged();
                    }
                    this.fileManager.searchResultView.setVisibility(View.VISIBLE);
                    return;
                // Encryption start: obj is the file name and arg1 its length in kilobytes, used
                // both as the shown total and as the progress maximum. For example, arg1 = 2048
                // shows "2048kb" with the bar at 0 of 2048. FLAG_AUTO_CANCEL lets a tap remove it.
                case 50:
                    FileManager.progressNotification = new Notification(R.drawable.entry_unentry_file_manager,
                            this.fileManager.getString(R.string.file_manager_encryptting_now), System.currentTimeMillis());
                    FileManager.progressNotification.contentIntent = PendingIntent.getActivity(this.fileManager, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                    FileManager.progressNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    FileManager.progressNotification.contentView = new RemoteViews(this.fileManager.getApplication().getPackageName(), R.layout.file_manager_notilayout);
                    Object obj = message.obj;
                    int i = message.arg1;
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileName, (String) obj);
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileLength, new StringBuilder(String.valueOf(i)).append("kb").toString());
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvLoaded, "0kb");
                    FileManager.progressNotification.contentView.setProgressBar(R.id.progressLoaded, i, 0, false);
                    FileManager.notificationManager.notify(0, FileManager.progressNotification);
                    return;
                // Progress update: arg1 is the loaded kilobytes and arg2 the maximum, so arg1 =
                // 512 with arg2 = 2048 shows "512kb" and a quarter-filled bar. Reposting under id
                // 0 replaces the shown notification.
                case 51:
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvLoaded, new StringBuilder(String.valueOf(message.arg1)).append("kb").toString());
                    FileManager.progressNotification.contentView.setProgressBar(R.id.progressLoaded, message.arg2, message.arg1, false);
                    FileManager.notificationManager.notify(0, FileManager.progressNotification);
                    return;
                // Ends the progress display by cancelling notification id 0.
                case 52:
                    this.fileManager.encryptTask.files.size();
                    this.fileManager.encryptTask.files.size();
                    FileManager.notificationManager.cancel(0);
                    return;
                // Decryption finished: toasts, reloads the list data and redraws the adapter.
                case 53:
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_unencryptting_over), Toast.LENGTH_SHORT).show();
                    this.fileManager.refreshFileList();
                    this.fileManager.fileAdapter.notifyDataSetChanged();
                    return;
                // Encryption finished, with the same reload as 53.
                case 54:
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_encryptting_over), Toast.LENGTH_SHORT).show();
                    this.fileManager.refreshFileList();
                    this.fileManager.fileAdapter.notifyDataSetChanged();
                    return;
                case 55:
                    // Decryption start; same layout as 50, but with PendingIntent.FLAG_CANCEL_CURRENT.
                    FileManager.progressNotification = new Notification(R.drawable.entry_unentry_file_manager,
                            this.fileManager.getString(R.string.file_manager_unencryptting_now), System.currentTimeMillis());
                    FileManager.progressNotification.flags = Notification.FLAG_AUTO_CANCEL;
                    FileManager.progressNotification.contentIntent = PendingIntent.getActivity(this.fileManager, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
                    FileManager.progressNotification.contentView = new RemoteViews(this.fileManager.getApplication().getPackageName(), R.layout.file_manager_notilayout);
                    Object obj2 = message.obj;
                    int i2 = message.arg1;
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileName, (String) obj2);
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileLength, new StringBuilder(String.valueOf(i2)).append("kb").toString());
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvLoaded, "0kb");
                    FileManager.progressNotification.contentView.setProgressBar(R.id.progressLoaded, i2, 0, false);
                    FileManager.notificationManager.notify(0, FileManager.progressNotification);
                    return;
                // Deletion start: same fields as 50, but with FLAG_NO_CLEAR, so clearing all
                // notifications does not remove it while deletion runs.
                case 56:
                    FileManager.progressNotification = new Notification(R.drawable.icon, this.fileManager.getString(R.string.file_manager_deleting_now), System.currentTimeMillis());
                    FileManager.progressNotification.flags = Notification.FLAG_NO_CLEAR;
                    FileManager.progressNotification.contentIntent = PendingIntent.getActivity(this.fileManager, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
                    FileManager.progressNotification.contentView = new RemoteViews(this.fileManager.getApplication().getPackageName(), R.layout.file_manager_notilayout);
                    Object obj3 = message.obj;
                    int i3 = message.arg1;
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileName, (String) obj3);
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvFileLength, new StringBuilder(String.valueOf(i3)).append("kb").toString());
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvLoaded, "0kb");
                    FileManager.progressNotification.contentView.setProgressBar(R.id.progressLoaded, i3, 0, false);
                    FileManager.notificationManager.notify(0, FileManager.progressNotification);
                    return;
                // Deletion finished: only a toast, without reloading the list.
                case 57:
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.file_manager_file_deleting_over), Toast.LENGTH_SHORT).show();
                    return;
                case 58:
                    Toast.makeText(this.fileManager, this.fileManager.getString(R.string.esecure_system_file_can_not_encrypt), Toast.LENGTH_LONG).show();
                    return;
                // Shows the decrypt dialog from the DecryptSession singleton, then reloads the
                // list.
                case 59:
                    DecryptSession.getInstance().showDecryptDialog(this.fileManager);
                    this.fileManager.refreshFileList();
                    this.fileManager.fileAdapter.notifyDataSetChanged();
                    return;
                // Search finished: closes the search dialog if it is showing. It then toasts
                // searchStatus, or a default success text when searchStatus is empty.
                case 60:
                    if (!(this.fileManager.searchDialog == null || !this.fileManager.searchDialog.isShowing())) {
                        this.fileManager.searchDialog.dismiss();
                    }
                    String string = "".equals(this.fileManager.searchStatus) ? this.fileManager.getString(R.string.esecure_searched_ok) : this.fileManager.searchStatus;
                    Toast.makeText(this.fileManager, string, 2000).show();
                    return;
                // Destroy-progress update: like 51, but it also swaps the notification icon before
                // reposting.
                case 151:
                    FileManager.progressNotification.icon = R.drawable.file_destroy_notification_icon;
                    FileManager.progressNotification.contentView.setTextViewText(R.id.tvLoaded, new StringBuilder(String.valueOf(message.arg1)).append("kb").toString());
                    FileManager.progressNotification.contentView.setProgressBar(R.id.progressLoaded, message.arg2, message.arg1, false);
                    FileManager.notificationManager.notify(0, FileManager.progressNotification);
                    return;
                // Plain reload of the list data followed by an adapter redraw.
                case 1212:
                    this.fileManager.refreshFileList();
                    this.fileManager.fileAdapter.notifyDataSetChanged();
                    return;
                case 13107:
                    Toast.makeText(this.fileManager, R.string.esecure_unencrypt_unsuccess, 2000).show();
                    return;
                default:
                    return;
            }
        } catch (Exception ex) {
            // Any exception from a case only logs a warning, and that message is dropped.
            ex.getLocalizedMessage();
            DebugLog.warn();
        }
    }
}

/*
 * Passes the id of each clicked view to FileManager.handleActionClick and then refreshes the
 * manager's views, so the screen shows the result of the action.
 */
package file.manager;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final FileManager fileManager;

    ActionClickListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(View view) {
        FileManager.handleActionClick(fileManager, view.getId());
        fileManager.refreshViews();
    }
}

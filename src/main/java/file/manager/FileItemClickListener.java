/*
 * Opens a tapped list item, but only while no selection is active; taps during a selection are
 * ignored.
 */
package file.manager;

import android.view.View;
import android.widget.AdapterView;

import java.util.Timer;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileManager fileManager;

    FileItemClickListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        if (!this.fileManager.selectionState.isActive()) {
            this.fileManager.selectedItem = this.fileManager.getFileItems().get(position);
            // The Timer runs ItemOpenTask at once on its own background thread, not on the UI
            // thread.
            new Timer().schedule(new ItemOpenTask(fileManager, position), 0);
        }

    }
}

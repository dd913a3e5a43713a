/*
 * Toggles search: a click while searching stops it and destroys the running search task; otherwise
 * it disables selection and reloads the current directory with the second argument true.
 */
package file.manager;

import android.view.View;

final class SearchToggleListener implements View.OnClickListener {
    final FileManager fileManager;

    SearchToggleListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(View view) {
        if (this.fileManager.searching) {
            this.fileManager.searching = false;
            if (this.fileManager.searchTask != null) {
                this.fileManager.searchTask.destroy();
                this.fileManager.searchTask = null;
            }
        } else {
            fileManager.fileData.selectionEnabled = false;
            this.fileManager.loadDirectory(this.fileManager.getCurrentPath(), true);
            // INVISIBLE hides the bar but keeps its space in the layout.
            this.fileManager.bottomBar.setVisibility(View.INVISIBLE);
        }
    }
}

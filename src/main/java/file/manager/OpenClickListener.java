package file.manager;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens a new, empty PathListing rooted at the base directory.
 */
final class OpenClickListener implements View.OnClickListener {
    final FileManager fileManager;

    OpenClickListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onClick(View view) {
        FileManager.access$4300(this.fileManager, new PathListing(new ArrayList<>(), this.fileManager.baseDirectory));
    }
}

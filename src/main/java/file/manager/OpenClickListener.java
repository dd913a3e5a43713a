package file.manager;

import android.view.View;

import java.util.ArrayList;

/**
 * Opens a new tab, an empty FileData rooted at the base directory.
 */
final class OpenClickListener implements View.OnClickListener {
    final FileManager fileManager;

    OpenClickListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onClick(View view) {
        FileManager.addTag(this.fileManager, new FileData(new ArrayList<>(), this.fileManager.baseDirectory));
    }
}

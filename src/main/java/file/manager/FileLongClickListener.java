/*
 * On a long press, records the row's path, position and name in the shared selection, then opens a
 * FileOptionsDialog for that path. Returning true consumes the press, so no ordinary click follows
 * it.
 */
package file.manager;

import android.view.View;
import android.widget.AdapterView;

final class FileLongClickListener implements AdapterView.OnItemLongClickListener {
    final FileManager fileManager;

    FileLongClickListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        String path = this.fileManager.getFileItems().get(i).getPath();
        this.fileManager.selection.setPath(path);
        this.fileManager.selection.setPosition(i);
        this.fileManager.selection.setName(this.fileManager.getFileItems().get(i).getName());
        FileOptionsDialog options = new FileOptionsDialog(this.fileManager);
        options.setPath(path);
        options.show();
        return true;
    }
}

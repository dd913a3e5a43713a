package file.manager;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

final class TagLongClickListener implements View.OnLongClickListener {
    final FileManager fileManager;

    TagLongClickListener(FileManager manager) {
        fileManager = manager;
    }

    public final boolean onLongClick(View view) {
        // The last remaining tag can't be removed; the click is still consumed.
        if (fileManager.tagLayout.getChildCount() > 1) {
            TextView tv = (TextView) view;
            if (tv != null) {
                // Removing the selected tag first sends DPAD_RIGHT to select another tag, so the
                // selection never points at a removed view.
                if (tv == fileManager.selectedTag) {
                    FileManager.sendKeyCode(fileManager, KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                fileManager.tagList.remove(tv.getTag());
                fileManager.tagLayout.removeView(view);
            }
        }
        return true;
    }
}

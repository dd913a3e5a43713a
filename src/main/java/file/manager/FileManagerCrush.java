package file.manager;

import android.os.Bundle;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TitleBarManager;

/**
 * The shredder: the browser opened in delete mode, overwriting files before deleting them.
 */
public class FileManagerCrush extends FileManager {

    @Override
    protected void onCreate(Bundle icicle) {
        // Set before super.onCreate so the shared setup already runs in delete mode.
        shred = true;
        super.onCreate(icicle);
        // Starts the shredder in multiple selection.
        findViewById(R.id.optmultfile).performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.file_manager_shredder);
    }
}

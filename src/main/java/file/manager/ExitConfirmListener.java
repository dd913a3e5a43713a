package file.manager;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final FileManager fileManager;

    ExitConfirmListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        // Any button but the negative one releases file operations and finishes the activity.
        if (whichButton != DialogInterface.BUTTON_NEGATIVE) {
            this.fileManager.fileOperations.release();
            this.fileManager.finish();
        }
    }
}

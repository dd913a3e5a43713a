package file.manager;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final FileManager fileManager;

    ExitConfirmListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
        // -2 is DialogInterface.BUTTON_NEGATIVE; any other button releases file operations and
        // finishes the activity.
        if (whichButton != -2) {
            this.fileManager.fileOperations.release();
            this.fileManager.finish();
        }
    }
}

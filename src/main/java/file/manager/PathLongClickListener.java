/*
 * Long-pressing the path bar opens a dialog with an editable field prefilled with the current
 * path. OK passes the field to PathConfirmListener, and Cancel goes to PathCancelListener.
 * Returning true marks the long press as consumed.
 */
package file.manager;

import android.view.View;
import android.widget.EditText;

import ect.zalsadex.esecure.R;

import file.manager.util.DialogFactory;

final class PathLongClickListener implements View.OnLongClickListener {
    final FileManager fileManager;

    PathLongClickListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final boolean onLongClick(View view) {
        EditText editText = new EditText(this.fileManager);
        editText.setText(this.fileManager.getCurrentPath());
        DialogFactory.createLayoutDialog(this.fileManager, editText).setTitle(this.fileManager.getString(R.string.file_manager_path))
                .setPositiveButton(this.fileManager.okText, new PathConfirmListener(this, editText))
                .setNegativeButton(this.fileManager.cancelText, new PathCancelListener(this)).create().show();
        return true;
    }
}

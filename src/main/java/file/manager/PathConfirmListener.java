/*
 * Positive button of the path-entry dialog: shows the typed path when it exists, otherwise toasts
 * an error. The owner supplies the FileManager.
 */
package file.manager;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import ect.zalsadex.esecure.R;

import java.io.File;

final class PathConfirmListener implements DialogInterface.OnClickListener {
    final PathLongClickListener owner;
    private final EditText input;

    PathConfirmListener(PathLongClickListener pathLongClickListener, EditText editText) {
        this.owner = pathLongClickListener;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // exists() is true for files as well as directories, so both reach showDirectory. A
        // nonexistent path only produces the long error toast.
        if (new File(this.input.getText().toString()).exists()) {
            this.owner.fileManager.showDirectory(this.input.getText().toString(), true);
        } else {
            Toast.makeText(this.owner.fileManager, this.owner.fileManager.getString(R.string.file_manager_the_input_path_error_or_not_exsit), Toast.LENGTH_LONG).show();
        }
    }
}

/*
 * onCreate builds the screen and wires six buttons to one FileEnDeCryptClickListener. It loads the
 * current key into password and verifyPassword and reads every row of FileContentProvider into
 * fileList. It also creates the CryptHandler and the WaitingDotsTask thread, which is not started
 * yet. Dialog 8738 is a progress bar sized to fileList. The static running flag is shared by every
 * instance and by WaitingDotsTask: onPasswordSaved raises it and onDisposeFinished lowers it.
 */
package file.manager;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

import file.manager.sqlite.FileContentProvider;
import file.manager.util.NamedPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Changes the file-encryption password: the current one is checked, the new one saved, and every
 * recorded encrypted file gets the new key in its header.
 */
public class FileEnDeCrypt extends SuperActivity {

    /** True while the recorded files are being changed over; it keeps WaitingDotsTask going. */
    static boolean running = false;

    /**
     * A plain alias of this activity, for code that needs a Context field.
     */
    Context context = this;
    EditText passwordInput;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    View verifyLayout;
    View saveLayout;
    /** The current file key, the app password while no file key is set (as KeyHelper). */
    String password;
    String verifyPassword;
    /** 3 masked input, 1 plain. */
    int mode = 3;
    /**
     * These are the two key listeners that mode switches between; all three inputs start with the
     * masked one.
     */
    KeyListener plainKeyListener = KeyListeners.plainKeyListener;
    KeyListener maskedKeyListener = KeyListeners.phoneKeyListener;
    /** The recorded files: name is the full path, path the bare file name. */
    List<NamedPath> fileList = new ArrayList<NamedPath>();
    ArrayList<String> failedPaths;
    boolean success;
    CryptHandler handler;
    ProgressDialog progressDialog;
    Thread cryptThread;

    @Override
    protected void onCreate(Bundle icicle) {
        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(icicle);
        setContentView(R.layout.file_password);
        verifyLayout = findViewById(R.id.lin_verify_password);
        saveLayout = findViewById(R.id.lin_prevent_theft);
        passwordInput = (EditText) findViewById(R.id.edt_verify_password);
        newPasswordInput = (EditText) findViewById(R.id.edt_input_control_password);
        confirmPasswordInput = (EditText) findViewById(R.id.edt_input_control_password_again);
        passwordInput.setKeyListener(maskedKeyListener);
        newPasswordInput.setKeyListener(maskedKeyListener);
        confirmPasswordInput.setKeyListener(maskedKeyListener);
        FileEnDeCryptClickListener listener = new FileEnDeCryptClickListener(this);
        // These six clickable views share one listener, which tells them apart by id.
        for (int id : new int[] {R.id.btn_verify_password_ok, R.id.btn_verify_password_cancel, R.id.imb_change_code_1,
                R.id.btn_save_prevent_thief_password, R.id.btn_cancel, R.id.imb_change_code}) {
            findViewById(id).setOnClickListener(listener);
        }
        // With no stored file key, getEncryptedString returns the "" default, and the key falls
        // back to the app password under ESEC10030.
        password = PrefsStore.getEncryptedString("ESECURE_KEY_0024", "");
        if ("".equals(password)) {
            password = SecurePrefs.getString("ESEC10030", "");
        }
        verifyPassword = password;
        Cursor cursor = getContentResolver().query(FileContentProvider.CONTENT_URI, null, null, null, null);
        // row is true only when the cursor exists and has a first row, so a null cursor or no rows
        // leaves fileList empty.
        for (boolean row = cursor != null && cursor.moveToFirst(); row; row = cursor.moveToNext()) {
            NamedPath item = new NamedPath();
            item.setName(cursor.getString(cursor.getColumnIndex("file_path")));
            // Example: file_path "/sdcard/docs/a.txt.fe2" gives the name "/sdcard/docs/a.txt.fe2"
            // and the path "a.txt.fe2".
            item.setPath(new File(item.getName()).getName());
            fileList.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        handler = new CryptHandler(this);
        // Created but not started here; a Thread can only be started once.
        cryptThread = new Thread(new WaitingDotsTask(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume because TitleBarManager serves the last screen passed to getInstance, so
        // a screen coming back to the front takes the title bar again.
        TitleBarManager.getInstance(this).setTitleRes(R.string.file_password);
    }

    /** 8738: the progress of the change-over, one step a file. */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Every other id goes to the superclass.
        if (id != 8738) {
            return super.onCreateDialog(id);
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Android builds a managed dialog once per id, so the maximum is the file count at the
        // first showing.
        progressDialog.setMax(fileList.size());
        progressDialog.setMessage(getString(R.string.esecure_disposing, ""));
        // Not cancelable, so the dialog stays until code dismisses it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    void afterFinish() {
        // This must follow the finish or start it animates, because overridePendingTransition
        // applies to the activity's last one.
        TransitionAnimator.playTransition(context, TransitionAnimator.fadeScaleSetReturnAnims);
    }

    static void onPasswordSaved(FileEnDeCrypt screen) {
        running = true;
    }

    /**
     * Ends the change-over state; since the flag is static, this clears it for every instance at
     * once.
     */
    static void onDisposeFinished() {
        running = false;
    }
}

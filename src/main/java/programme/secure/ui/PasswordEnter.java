/*
 * Shows the lock prompt that the service's handler opens for message code 2. foregroundState is 1
 * after onCreate or onResume and 0 after onPause or onDestroy, so other code can tell whether the
 * prompt is showing. Buttons check the password, start password recovery, return to the launcher,
 * or switch the input mode. The back and home keys also return to the launcher.
 */
package programme.secure.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.PrefsStore;

public class PasswordEnter extends Activity implements KeyListeners {
    EditText passwordField;
    private Button okButton;
    private Button forgotPasswordButton;
    private Button backButton;
    /**
     * This field is public and static, so it is shared by all instances and readable from outside
     * this class.
     */
    public static int foregroundState = 0;
    /**
     * The input type of the key listener on passwordField; the change-code button switches it.
     */
    int inputMode = InputType.TYPE_CLASS_PHONE;
    private ImageButton changeCodeButton;

    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockporgramme_entpasword);
        passwordField = (EditText) findViewById(R.id.edt_input_lock_pr1);
        passwordField.setHintTextColor(getResources().getColor(R.color.hint_color));
        // phoneKeyListener is not declared in this class; it comes from the implemented
        // KeyListeners interface.
        passwordField.setKeyListener(phoneKeyListener);
        okButton = (Button) findViewById(R.id.ok_lock_pr_but);
        okButton.setOnClickListener(new PasswordCheckListener(this));

        forgotPasswordButton = (Button) findViewById(R.id.return_password_lock_pr_but);
        forgotPasswordButton.setOnClickListener(new FindPasswordListener(this));

        backButton = (Button) findViewById(R.id.return_back_lock_pr_but);
        backButton.setOnClickListener(new ReturnHomeListener(this));

        changeCodeButton = (ImageButton) findViewById(R.id.imb_change_code);
        changeCodeButton.setOnClickListener(new ToggleInputModeListener(this));
        foregroundState = 1;
    }

    protected void onDestroy() {
        foregroundState = 0;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        foregroundState = 1;
        super.onResume();
    }

    @Override
    protected void onPause() {
        foregroundState = 0;
        super.onPause();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // keyguard window type; only before Android 4.0, since later platforms reject a type change
        // once the window is added, and the prompt would crash
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
        super.onAttachedToWindow();
    }

    /**
     * Sets preference ESECURE_KEY_0022, opens the launcher in a new task and finishes the prompt,
     * so it is no longer open to return to by going back.
     */
    final void returnToHome() {
        PrefsStore.putBoolean("ESECURE_KEY_0022", true);
        Intent i = new Intent();
        i.setAction(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back and home keys both take the launcher path, then fall through to the default key
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 物理返回按钮
            returnToHome();
        }

        if (keyCode == KeyEvent.KEYCODE_HOME) {
            returnToHome();
        }
        return super.onKeyDown(keyCode, event);
    }
}

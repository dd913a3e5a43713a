/*
 * Password-entry screen opened through launch, which stores a mode in a static field before
 * starting the activity. onCreate loads the value stored under ESEC10030, starts the guard service
 * if its flag says it is not active, routes all four buttons to one FcJumpClickListener and gives
 * both fields masked phone-key input. Mode 1 shows a confirmation field with 3-32 hints and hides
 * the third button, while mode 2 hides that field and shows the third button. Back clears the
 * first-run flag and hasShown, stops the service when ESecureFunctionList reports none alive, and
 * goes to the home screen.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;

import programme.secure.service.BootStrapStartUpService;

public class FcJump extends Activity implements KeyListeners {
    /**
     * Set by launch and read by onCreate. Being static, it keeps the last mode across instances,
     * and the initial -1 matches neither branch there, so the layout defaults stay.
     */
    private static int entryMode = -1;
    Context context = this;
    View.OnClickListener clickListener = new FcJumpClickListener(this);
    EditText passwordEdit;
    EditText passwordAgainEdit;
    ImageButton changeCodeButton;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    /**
     * Loaded in onCreate from the ESEC10030 entry, and empty when that entry is absent.
     */
    static String storedPassword = "";
    /** The input type of the key listener that both fields have: phone digits or text. */
    int inputType = InputType.TYPE_CLASS_PHONE;

    /**
     * The mode travels in the static field rather than as an Intent extra, so onCreate sees
     * whatever the most recent launch call set.
     */
    public static void launch(Context context, int mode) {
        entryMode = mode;
        Intent intent = new Intent();
        intent.setClass(context, FcJump.class);
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fc_jump);
        storedPassword = SecurePrefs.getString("ESEC10030", "");
        // The start call is skipped when the service's static flag is already set.
        if (!BootStrapStartUpService.serviceActive) {
            BootStrapStartUpService.startGuard(context);
        }
        passwordEdit = (EditText) findViewById(R.id.edt_entry_password);
        passwordAgainEdit = (EditText) findViewById(R.id.edt_entry_password_again);
        changeCodeButton = (ImageButton) findViewById(R.id.imb_change_code);
        firstButton = (Button) findViewById(R.id.button1);
        secondButton = (Button) findViewById(R.id.button2);
        thirdButton = (Button) findViewById(R.id.button3);
        changeCodeButton.setOnClickListener(clickListener);
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
        // Both fields share the phoneKeyListener from KeyListeners, and the password
        // transformation shows their characters masked.
        passwordEdit.setKeyListener(phoneKeyListener);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordAgainEdit.setKeyListener(phoneKeyListener);
        passwordAgainEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        TextView messageTextView = (TextView) findViewById(R.id.txt_message);
        messageTextView.setVisibility(View.VISIBLE);

        // Mode 1 shows two fields and fills the 3-32 range into both hints. The third button is
        // taken out of the layout with GONE.
        if (entryMode == 1) {
            passwordAgainEdit.setVisibility(View.VISIBLE);
            passwordEdit.setHint(getString(R.string.input_p_counts, "3-32"));
            passwordAgainEdit.setHint(getString(R.string.input_p_counts_again, "3-32"));
            thirdButton.setVisibility(View.GONE);
            messageTextView.setText(R.string.email_not_verify_pregrammer);
        } else if (entryMode == 2) {
            passwordAgainEdit.setVisibility(View.GONE);
            thirdButton.setVisibility(View.VISIBLE);
            passwordEdit.setHint(R.string.entry_password_main);
            messageTextView.setText(R.string.email_has_verify_pregrammer);
        }
    }

    // Marks the first run as done and opens the function list.
    void enterFunctionList() {
        // commit writes the flag synchronously, so the value is stored before the function list
        // starts and this screen finishes.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("first_action_when_new", true);
        editor.commit();
        Intent intent = new Intent();
        intent.setClass(context, ESecureFunctionList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Resetting the flag and ShowActivity.hasShown makes the next launch go through
                // the splash and the first-run route again, where a false flag leads back to
                // FcJump.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("first_action_when_new", false);
                ShowActivity.hasShown = false;
                editor.commit();
                if (!ESecureFunctionList.isServiceAlive()) {
                    Intent intent = new Intent();
                    intent.setClass(context, BootStrapStartUpService.class);
                    stopService(intent);
                }
                // Opens the home screen in a new task instead of returning to the previous
                // activity, then finishes this screen.
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(homeIntent);
                finish();
                break;
            default:
            break;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onResume() {
        super.onResume();
        // The suspended state is cleared on every resume. SuperActivity redirects to EntryActivity
        // only while that state is set, though this class extends Activity directly.
        BootStrapStartUpService.setSuspended(false);
    }
}

/*
 * Password screen shown before the main list. It has one masked field, a change-code button and
 * three buttons, all handled by a single click listener. onCreate also starts the guard service
 * when it is not active. Entry leads on through buildNextIntent and launchAndFinish, while back
 * always goes to the home screen and closes this screen.
 */
package ect.zalsadex.esecure;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import ect.zalsadex.esecure.util.KeyListeners;

import programme.secure.service.BootStrapStartUpService;

/**
 * Password entry at start, and again when the app comes back after it was left.
 */
public class EntryActivity extends Activity implements KeyListeners {
    Context context = this;
    Button firstButton;
    Button secondButton;
    Button thirdButton;
    ImageButton changeCodeButton;
    EditText passwordField;
    String savedPassword = "";
    /**
     * The input type of the key listener that the field has: phone digits or text.
     */
    int inputType = InputType.TYPE_CLASS_PHONE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and setContentView, as window features must be.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fc_jump);
        // Starts the guard service as FcJump does, so a later start of the app guards again.
        if (!BootStrapStartUpService.serviceActive) {
            BootStrapStartUpService.startGuard(context);
        }
        passwordField = (EditText) findViewById(R.id.edt_entry_password);
        // The second password field is hidden, so only one entry is asked for.
        findViewById(R.id.edt_entry_password_again).setVisibility(View.GONE);
        changeCodeButton = (ImageButton) findViewById(R.id.imb_change_code);
        firstButton = (Button) findViewById(R.id.button1);
        secondButton = (Button) findViewById(R.id.button2);
        thirdButton = (Button) findViewById(R.id.button3);
        // One listener instance serves all four buttons.
        View.OnClickListener clickListener = new EntryClickListener(this);
        changeCodeButton.setOnClickListener(clickListener);
        firstButton.setOnClickListener(clickListener);
        secondButton.setOnClickListener(clickListener);
        thirdButton.setOnClickListener(clickListener);
        // The field starts with the phone key listener, matching inputType's initial
        // TYPE_CLASS_PHONE.
        passwordField.setKeyListener(phoneKeyListener);
        // Masks the typed characters whatever key listener is set.
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordField.setHint(R.string.entry_password_main);
        ((TextView) findViewById(R.id.txt_message)).setText(R.string.email_has_verify_pregrammer);
    }

    Intent buildNextIntent() {
        Intent intent = new Intent(context, ESecureFunctionList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    void launchAndFinish(Intent intent) {
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return to it.
        finish();
    }

    void returnHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Once home is in front this screen finishes, so the next start creates a new one.
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnHome();
            // Consumed so the default back handling does not run as well; returnHome has already
            // finished the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

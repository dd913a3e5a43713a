/*
 * Screen for the anti-theft phone number, kept in SecurePrefs under "ESEC_1002". It opens with
 * only the password-verification layout visible and the phone-entry layout hidden. All six buttons
 * share one PreventThiefPhoneClickListener built with this activity, which handles the verify,
 * save, cancel and change-code presses. onResume reloads the stored number into the phone field
 * each time the screen returns.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SecurePrefs;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * Implements KeyListeners, and phoneKeyListener is used unqualified below for both input fields.
 */
public class PreventThiefPhone extends SuperActivity implements KeyListeners {

    LinearLayout preventPhoneLayout;

    EditText preventPhoneInput;

    Button savePreventPhoneButton, cancelButton;

    LinearLayout verifyPasswordLayout;

    EditText verifyPasswordInput;

    Button verifyPasswordButton, cancelVerifyButton;

    Context context = this;

    /**
     * A field initializer, so it is 3 again in each new instance of the activity, including one
     * recreated by the system.
     */
    int remainingAttempts = 3;

    ImageButton verifyChangeCodeButton, changeCodeButton;

    /**
     * One listener shared by all six buttons; it gets this activity, so it can read and change the
     * fields above.
     */
    View.OnClickListener clickListener = new PreventThiefPhoneClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preventthiefphone);
        preventPhoneLayout = (LinearLayout) findViewById(R.id.lin_prevent_phone);
        preventPhoneInput = (EditText) findViewById(R.id.edt_input_prevent_phone);
        savePreventPhoneButton = (Button) findViewById(R.id.btn_save_prevent_thief_phone);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        // Both input fields get the same phoneKeyListener, the password field included.
        preventPhoneInput.setKeyListener(phoneKeyListener);

        verifyChangeCodeButton = (ImageButton) findViewById(R.id.imb_change_code_1);
        changeCodeButton = (ImageButton) findViewById(R.id.imb_change_code);

        verifyPasswordLayout = (LinearLayout) findViewById(R.id.lin_verify_secure_password);
        verifyPasswordInput = (EditText) findViewById(R.id.edt_verify_secure_password);
        verifyPasswordInput.setKeyListener(phoneKeyListener);

        // Masks the typed characters; it is set after the key listener, and the listener does not
        // undo it.
        verifyPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        verifyPasswordButton = (Button) findViewById(R.id.btn_verify_password);
        cancelVerifyButton = (Button) findViewById(R.id.btn_cancel_verify);

        savePreventPhoneButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        verifyPasswordButton.setOnClickListener(clickListener);
        cancelVerifyButton.setOnClickListener(clickListener);
        verifyChangeCodeButton.setOnClickListener(clickListener);
        changeCodeButton.setOnClickListener(clickListener);

        // On creation only the verification layout is visible; this class never switches the two
        // layouts itself.
        preventPhoneLayout.setVisibility(View.GONE);
        verifyPasswordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_secure_phone);
        // Runs on every resume, so the stored number replaces any unsaved text in the field; the
        // field is empty when nothing is stored.
        preventPhoneInput.setText(SecurePrefs.getString("ESEC_1002", ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
        }
        return super.onKeyDown(keyCode, event);
    }
}

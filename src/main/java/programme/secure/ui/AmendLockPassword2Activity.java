/*
 * Shows the new-password part of the shared password layout, with a field and a confirmation
 * field. Views and listeners are looked up in onResume, so each resume attaches fresh
 * AmendPasswordSaveListener and CancelAmendListener instances bound to this activity.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;

public class AmendLockPassword2Activity extends SuperActivity {
    EditText passwordInput;
    EditText confirmInput;
    private Button saveButton;
    private Button cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before content is added, so this comes first, before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setlockprpassword);
        // The shared layout opens on its confirmation part; this screen uses the other part.
        findViewById(R.id.lin_set_password).setVisibility(View.VISIBLE);
        findViewById(R.id.lin_confirmation).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.amend_lock_password);


        // Both fields are package-visible, so listeners in this package can read them from the
        // activity they hold.
        passwordInput = (EditText) findViewById(R.id.edt_input_control_password_set_pr_lock);
        confirmInput = (EditText) findViewById(R.id.edt_input_control_password_again_set_pr_lock);
        saveButton = (Button) findViewById(R.id.btn_save_prevent_thief_password_set_pr_lock);
        saveButton.setOnClickListener(new AmendPasswordSaveListener(this));
        cancelButton = (Button) findViewById(R.id.btn_cancel_set_pr_lock);
        cancelButton.setOnClickListener(new CancelAmendListener(this));
    }
}

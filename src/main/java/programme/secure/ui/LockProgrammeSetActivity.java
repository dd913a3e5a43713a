/*
 * Shows the settings screen for the program lock: a switch row, a row that opens the
 * locked-program list, and a hidden password row. onResume reads preference ESECURE_KEY_0015, sets
 * the checkbox and status text from it, and passes it to the service's idle flag. As a result, the
 * monitor resumes or stops scanning whenever this screen is resumed.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;

import programme.secure.service.BootStrapStartUpService;

public class LockProgrammeSetActivity extends SuperActivity {
    private RelativeLayout lockSetLayout;
    private RelativeLayout passwordLayout;
    private RelativeLayout openLayout;
    CheckBox lockCheckBox;
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockprogrammesetactivity);

        statusText = (TextView) findViewById(R.id.txt_prevent_thief_password_lock);
        lockCheckBox = (CheckBox) findViewById(R.id.ckb_pr_lock_set_iscolse);
        lockSetLayout = (RelativeLayout) findViewById(R.id.rel_lock_pr_set);
        lockSetLayout.setOnClickListener(new LockSwitchClickListener(this));

        openLayout = (RelativeLayout) findViewById(R.id.rel_lock_pr_set_to_open);
        openLayout.setOnClickListener(new OpenLockListListener(this));

        // set amend password
        passwordLayout = (RelativeLayout) findViewById(R.id.rel_lock_pr_set_to_password);
        // The listener is attached, but the row is hidden right away, so it cannot be clicked
        // unless something makes it visible.
        passwordLayout.setOnClickListener(new OpenPasswordModeListener(this));
        passwordLayout.setVisibility(View.GONE);

    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.lock_pr_main);

        if (PrefsStore.getBoolean("ESECURE_KEY_0015", false)) {
            lockCheckBox.setChecked(true);
            statusText.setText(getString(R.string.ect_open));
            // This marks the lock active even if no programs are stored; the monitor then scans an
            // empty cursor.
            BootStrapStartUpService.setLockIdle(false);
        } else {
            lockCheckBox.setChecked(false);
            statusText.setText(getString(R.string.ect_close));
            // The monitor skips its locked-program scan until the lock is switched on and this
            // screen is resumed again.
            BootStrapStartUpService.setLockIdle(true);
        }
    }

}

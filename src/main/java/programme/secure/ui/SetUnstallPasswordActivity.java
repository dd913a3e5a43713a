/*
 * Shows the stop-uninstall password choice: a prevent-thief option and a custom-password option.
 * onCreate finds the two rows and radio buttons once and attaches SelectPasswordModeListener and
 * OpenUnstallPasswordListener to the rows; onResume sets the title and re-selects the radios each
 * time the screen returns to the front.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;

public class SetUnstallPasswordActivity extends SuperActivity {
	
	private RelativeLayout preventThiefLayout;
	private RelativeLayout selfPreventLayout;
	private TextView selfPreventText;
	
	RadioButton preventThiefRadio;
	RadioButton selfPreventRadio;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_stop_unstall_password_activity);
		preventThiefLayout = (RelativeLayout)findViewById(R.id.rel_prevent_thief_password_pr_lock_set_unstall);
		preventThiefRadio = (RadioButton)findViewById(R.id.ckb_prevent_thief_password_pr_lock_set_unstall);
		selfPreventLayout= (RelativeLayout)findViewById(R.id.rel_self_prevent_thief_password_pr_lock_set_unstall);
		selfPreventRadio = (RadioButton)findViewById(R.id.ckb_self_prevent_thief_password_pr_lock_set_unstall);
		selfPreventText = (TextView)findViewById(R.id.btn_self_prevent_thief_password_pr_lock_set_unstall);

		preventThiefLayout.setOnClickListener(new SelectPasswordModeListener(this));
		selfPreventLayout.setOnClickListener(new OpenUnstallPasswordListener(this));
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.set_stop_unstall_password);
		
		// The choice follows PrefsStore key ESECURE_KEY_0020, the same key the password save
		// listeners write: a non-empty value checks the custom radio, an empty one the
		// prevent-thief radio, and exactly one is checked afterwards.
		if(!"".equals(PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""))){
			selfPreventRadio.setChecked(true);
			preventThiefRadio.setChecked(false);
		}else{
			preventThiefRadio.setChecked(true);
			selfPreventRadio.setChecked(false);
		}
	}
}

/*
 * Shows the choice between the prevent-thief password and a custom password for the lock screen.
 * Every onResume looks up the rows, attaches fresh listeners to them, and sets the radio buttons
 * from whether PrefsStore holds a non-empty ESECURE_KEY_0020, so coming back from a screen that
 * saved or cleared that value redraws the choice. The row that opens the amend screen is shown
 * only while a custom password exists.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;

public class SetPrLockPrasswordActivity extends SuperActivity { 
	
	private RelativeLayout preventThiefLayout;
	private RelativeLayout selfPreventLayout;
	private RelativeLayout selfPreventBtnLayout;
	private TextView selfPreventButton;
	private TextView selfPreventText;
	
	RadioButton selfPreventRadio;
	RadioButton preventThiefRadio;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockprpasswodrset);
	}
	
	@Override
	protected void onResume() {
		
		preventThiefRadio = (RadioButton)findViewById(R.id.ckb_prevent_thief_password_pr_lock_set);
		selfPreventRadio = (RadioButton)findViewById(R.id.ckb_self_prevent_thief_password_pr_lock_set);
		preventThiefLayout = (RelativeLayout)findViewById(R.id.rel_prevent_thief_password_pr_lock_set);
		selfPreventLayout= (RelativeLayout)findViewById(R.id.rel_self_prevent_thief_password_pr_lock_set);
		selfPreventButton = (TextView)findViewById(R.id.btn_self_prevent_thief_password_pr_lock_set);
		selfPreventText = (TextView)findViewById(R.id.txt_self_prevent_thief_password_pr_lock_set);
		
		// ClearPasswordListener, OpenCustomPasswordListener and OpenAmendPasswordListener each get
		// this activity, and new instances replace the previous ones on every resume.
		preventThiefLayout.setOnClickListener(new ClearPasswordListener(this));
		selfPreventLayout = (RelativeLayout)findViewById(R.id.rel_self_prevent_thief_password_pr_lock_set);
			
		selfPreventLayout.setOnClickListener(new OpenCustomPasswordListener(this));
		
		selfPreventBtnLayout = (RelativeLayout)findViewById(R.id.rel_self_prevent_thief_password_btn_pr_lock_set);	
		selfPreventBtnLayout.setOnClickListener(new OpenAmendPasswordListener(this));
		
		// A non-empty stored custom password selects the custom radio and shows the amend row; an
		// empty one selects prevent-thief and removes the amend row from the layout with GONE.
		if(!"".equals(PrefsStore.getEncryptedString("ESECURE_KEY_0020", ""))){
			selfPreventRadio.setChecked(true);
			preventThiefRadio.setChecked(false);
			selfPreventBtnLayout.setVisibility(View.VISIBLE);
		}else{
			preventThiefRadio.setChecked(true);
			selfPreventRadio.setChecked(false);
			selfPreventBtnLayout.setVisibility(View.GONE);
		}
		
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.setting_password_in_lock);

	}   

	
}

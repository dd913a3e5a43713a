/*
 * Shows the on/off switch for the stop-uninstall lock, whose state lives in PrefsStore key
 * ESECURE_KEY_0017. onCreate wires the toggle to UnstallToggleListener and sets only its
 * background; onResume redraws the background, the middle logo and the heading text from the same
 * key each time the screen comes back, matching what the listener sets on a click.
 */
package programme.secure.ui;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;

public class StopUnstallActivity extends SuperActivity {  
	
	/**
	 * Package-private so UnstallToggleListener can redraw these three views after a click.
	 */
	Button lockToggleButton;  
	ImageView logoImage;
	TextView titleText;
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.stop_unstall_activity);    
		lockToggleButton = (Button)findViewById(R.id.lockprogramme_list_item_image_radiobutton_wu);   
		logoImage = (ImageView)findViewById(R.id.img_change);
		titleText = (TextView) findViewById(R.id.txt_head_title);
		lockToggleButton.setOnClickListener(new UnstallToggleListener(this));
		// Until onResume runs, only the button shows the state; the logo and heading keep their
		// layout defaults.
		if (PrefsStore.getBoolean("ESECURE_KEY_0017", false)) {
			lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_2);
		}else{
			lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_1);
		}
	} 		
	
	@Override
	protected void onResume() {
		super.onResume();
    	TitleBarManager.getInstance(this).setTitleRes(R.string.stop_unstall_set_pr);
		if (PrefsStore.getBoolean("ESECURE_KEY_0017", false)) {
			lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_2);
			logoImage.setImageResource(R.drawable.uninstall_log_middle_logo_1);
			titleText.setText(R.string.setting_lock_pr_in_lock_1);
		}else{
			lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_1);
			logoImage.setImageResource(R.drawable.uninstall_log_middle_logo);
			titleText.setText(R.string.setting_lock_pr_in_lock);
		}
	}
	
}

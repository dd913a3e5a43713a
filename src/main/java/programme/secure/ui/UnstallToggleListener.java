/*
 * Flips the stop-uninstall lock from StopUnstallActivity: each click inverts PrefsStore key
 * ESECURE_KEY_0017, tells BootStrapStartUpService.setUninstallLock the new state, and redraws the
 * button, logo and heading with the same resources onResume uses for that state.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.PrefsStore;

import programme.secure.service.BootStrapStartUpService;

final class UnstallToggleListener implements View.OnClickListener {
	final StopUnstallActivity activity;

	UnstallToggleListener(StopUnstallActivity activity) {
	  this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// Clicks from any view other than the toggle button are ignored.
		if( view ==  activity.lockToggleButton ){	    		
			if(PrefsStore.getBoolean("ESECURE_KEY_0017", false)){
				PrefsStore.putBoolean("ESECURE_KEY_0017", false);
				BootStrapStartUpService.setUninstallLock(false);
				activity.lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_1);
				activity.logoImage.setImageResource(R.drawable.uninstall_log_middle_logo);
				activity.titleText.setText(R.string.setting_lock_pr_in_lock);
			}else{
				PrefsStore.putBoolean("ESECURE_KEY_0017", true);
				BootStrapStartUpService.setUninstallLock(true);
				activity.lockToggleButton.setBackgroundResource(R.drawable.uninstall_log_2);
				activity.logoImage.setImageResource(R.drawable.uninstall_log_middle_logo_1);
				activity.titleText.setText(R.string.setting_lock_pr_in_lock_1);
			}
	     }
	}
}

/*
 * Switches LockProgrammeActivity between its locked and unlocked app lists: the clicked button
 * sets lockedFilter, then the list is rebuilt through buildAppList and the two buttons swap
 * backgrounds to show which filter is active.
 */
package programme.secure.ui;

import android.view.View;

import ect.zalsadex.esecure.R;

final class LockChoiceListener implements View.OnClickListener {
	final LockProgrammeActivity activity;

	LockChoiceListener(LockProgrammeActivity activity) {
	  this.activity = activity;
	}

	  @Override
	  public final void onClick(View view)
	  {
	    switch (view.getId())
	    {
	    default: 
	    	break;
	    
	    case R.id.btn_un_lock_choice:
	    	activity.lockedFilter = false;
	    break;
	    case R.id.btn_lock_choice:
	    	activity.lockedFilter = true;
	    	break;
	    }
	    
	    // With no adapter yet, only lockedFilter changes; the list and the buttons are left as
	    // they are.
	    if (activity.adapter != null ) {
		      activity.adapter.setApps(activity.buildAppList());
		      activity.unlockButton.setBackgroundResource(
		    		  activity.lockedFilter ? R.drawable.btn_locked_programmer_choice_1: R.drawable.btn_locked_programmer_choice);
		      activity.lockButton.setBackgroundResource(
		    		  activity.lockedFilter ?  R.drawable.btn_locked_programmer_choice: R.drawable.btn_locked_programmer_choice_1);
		      if( activity.adapter != null )
		    	  activity.adapter.notifyDataSetChanged();
	    }
	   
	  }
}

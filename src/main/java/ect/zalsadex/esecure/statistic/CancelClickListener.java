/*
 * Cancel button of the update dialog. It clears the update flag through ChannelUtil, tells
 * UpdateManager's static listener that the check is complete when one is set, and then dismisses
 * the dialog.
 */
package ect.zalsadex.esecure.statistic;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateDialogHandler owner;
    CancelClickListener(UpdateDialogHandler updateDialogHandler) {
       super();
       owner = updateDialogHandler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        //取消升级，不再检查升级
	    ChannelUtil.clearUpdateFlag(owner.owner.context);  
	    // updateListener is a static field that may not be set, hence the null check.
	    if(UpdateManager.updateListener != null)
    	UpdateManager.updateListener.onCompleteWith(owner.owner.context);
        dialog.dismiss();                    
    }       		            
}

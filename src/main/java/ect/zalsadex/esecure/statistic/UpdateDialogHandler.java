/*
 * Main-thread handler that shows the new-version prompt UpdateManager sends through
 * messageHandler. msg.what is passed on as mode to UpdatePromptListener, and the Bundle may carry
 * isDown, path and vcode. While owner.busy is set, one message is swallowed and busy is cleared
 * instead. Otherwise, the listener is told the check completed, the notice time for vcode is
 * recorded, and the dialog is built and shown unless the Activity is finishing.
 */
package ect.zalsadex.esecure.statistic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;
import ect.emessager.main.user.db.UpdateVersionDb;

final class UpdateDialogHandler extends Handler {
    final UpdateManager owner;

    UpdateDialogHandler(UpdateManager updateManager) {
        super();
        this.owner = updateManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        int mode = msg.what;
        if(this.owner.busy) {
            this.owner.busy = false;
        }  else {
            int vcode;
            if(UpdateManager.updateListener != null) {
                UpdateManager.updateListener.onCompleteWith(this.owner.context);
            }      
            try {
                Bundle data = msg.getData();
                if(data != null) {
                    // downloadPath is replaced only when the package is already downloaded;
                    // otherwise the earlier path stays.
                    this.owner.downloaded = data.getBoolean("isDown");
                    if(this.owner.downloaded) {
                        this.owner.downloadPath = data.getString("path");
                    }
                    DebugLog.trace();
                    vcode = msg.getData().getInt("vcode");                    
                    UpdateVersionDb.updateLastNoticeTime(this.owner.context, vcode);
                }
                AlertDialogBase updateDialog = new AlertDialogBuilder(this.owner.context)
    	        .setTitle(this.owner.context.getString(R.string.soft_update))
    	        .setMessage(this.owner.context.getString(R.string.new_soft_update).replace("%s", 
                	UpdateManager.newVersionPath) + "\n\n" + AppUtil.getEncryptedString(this.owner.context, "email_update_message", ""))
                .setNegativeButton(this.owner.context.getResources().getString(R.string.cancel_action), 
             	new CancelClickListener(this))
    	        .setPositiveButton(this.owner.context.getString(R.string.update), new UpdatePromptListener(this, mode)).create();
                // The context is cast to Activity here, so a non-Activity context throws and ends
                // in the catch below.
                if (this.owner.context != null && !((Activity)this.owner.context).isFinishing())
            	    updateDialog.show();
                } catch (Exception e) {
                e.getStackTrace();
                DebugLog.traceError();
                // Any failure building or showing the dialog clears the update flag that
                // requestAction sets when the download URL was fetched.
                ChannelUtil.clearUpdateFlag(this.owner.context);
                }
            super.handleMessage(msg);
       }
    }
}

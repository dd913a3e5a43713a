/*
 * Shows a plain notice dialog when UpdateManager posts to its dialogHandler, for example when the
 * server version equals the installed one. The dialog has one button that only dismisses it.
 * Nothing is shown unless the owner's context is an Activity that is not finishing.
 */
package ect.zalsadex.esecure.statistic;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

final class UpdateHandler extends Handler {
    final UpdateManager owner;

    UpdateHandler(UpdateManager updateManager) {
        super();
        this.owner = updateManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The check service's context is no Activity and shows no dialog.
        if(this.owner.context instanceof Activity && !((Activity)this.owner.context).isFinishing()) {
            AlertDialogBase noticeDialog = new AlertDialogBuilder(this.owner.context)
            .setTitle(this.owner.context.getString(R.string.action_show))
    	    .setMessage(this.owner.context.getString(R.string.new_soft))
    	    .setNegativeButton(this.owner.context.getResources().getString(R.string.okay_action), new DismissListener(this)).create();
            if (this.owner.context != null && !((Activity)this.owner.context).isFinishing())
        	noticeDialog.show();
        }
    }
}

/*
 * Click handler for the update prompt that starts the download, installs an already downloaded
 * APK, or warns that no network is available. It reads state from the UpdateDialogHandler's owner
 * and uses AppUpdater.downloading as a shared guard against starting a second download.
 */
package ect.zalsadex.esecure.statistic;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.AppUpdater;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.view.AlertDialogBase;
import ect.zalsadex.esecure.view.AlertDialogBuilder;
import ect.emessager.serve.net.NetworkUtil;

final class UpdatePromptListener implements DialogInterface.OnClickListener {
    /**
     * Passed unchanged to startDownloadService.
     */
    private final int updateType;
    final UpdateDialogHandler owner;

    UpdatePromptListener(UpdateDialogHandler handler, int updateType){
        owner=handler;this.updateType=updateType;
    }
    public final void onClick(DialogInterface dialogInterface, int index) {
        // A download is attempted only when nothing is downloaded yet and the network is up; an
        // existing download goes to install whatever the network state.
        if ((!this.owner.owner.downloaded) && (NetworkUtil.isNetworkAvailable(this.owner.owner.context))) {
            if (!AppUpdater.downloading) {
                // Set before the service starts, so another click while it runs shows the
                // in-progress toast instead of starting a second download.
                AppUpdater.downloading = true;
                if (UpdateManager.updateListener != null) {
                    UpdateManager.updateListener.onComplete();
                }
                // An empty apkUrl is restored from the encrypted "email_download_addaress"
                // preference stored after a successful check, keeping the current value if none is
                // stored.
                if ("".equals(UpdateManager.apkUrl)) {
                    UpdateManager.apkUrl = AppUtil.getEncryptedString(
                            this.owner.owner.context,
                            "email_download_addaress",
                            UpdateManager.apkUrl);
                }
                this.owner.owner.startDownloadService(updateType);
            }else
                Toast.makeText(this.owner.owner.context,
                        this.owner.owner.context.getString(R.string.curdownloader),
                        Toast.LENGTH_SHORT).show();
        }else if(this.owner.owner.downloaded) {
            UpdateManager.installApk(this.owner.owner.context,
                    this.owner.owner.downloadPath);
        }else {
            // With no network and nothing downloaded, a second dialog offers Cancel or OK, and OK
            // opens the network settings through OkClickListener.
            AlertDialogBase alertDialog = new AlertDialogBuilder(
                    this.owner.owner.context)
                    .setMessage(
                            this.owner.owner.context
                                    .getString(R.string.current_no_net))
                    .setTitle(
                            this.owner.owner.context
                                    .getString(R.string.action_show))
                    .setNegativeButton(
                            this.owner.owner.context
                                    .getString(R.string.cancel_action),
                            new NoNetworkCancelListener(this))
                    .setPositiveButton(
                            this.owner.owner.context
                                    .getString(R.string.okay_action),
                            new OkClickListener(this)).create();
            // The context is cast to Activity here, so this path expects an Activity; the dialog
            // is not shown while it is finishing.
            if ((this.owner.owner.context != null)
                    && (!((Activity) this.owner.owner.context).isFinishing()))
                alertDialog.show();
        }
        // The prompt dialog is dismissed on every branch, after any new dialog or toast has been
        // created.
        dialogInterface.dismiss();
    }
}

/*
 * Click listener for UpdateHandler's notice dialog. Any button click only dismisses the dialog and
 * leaves owner untouched.
 */
package ect.zalsadex.esecure.statistic;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final UpdateHandler owner;
    DismissListener(UpdateHandler updateHandler) {
        super();
        this.owner = updateHandler;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
     }
}

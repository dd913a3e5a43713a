/*
 * Routes a click to one of the dialog's three button handlers by comparing the clicked view, by
 * reference, with the dialog's positive, negative and neutral buttons; any other view is ignored.
 */
package ect.emessager.main.shareui;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
   final ect.emessager.main.shareui.MyActivityDialog dialog;

   ButtonClickListener(ect.emessager.main.shareui.MyActivityDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      if(view == this.dialog.positiveButton) {
         this.dialog.setBotton1Click(view);
      } else if(view == this.dialog.negativeButton) {
         this.dialog.setBotton2Click(view);
      } else if(view == this.dialog.neutralButton) {
         this.dialog.setBotton3Click(view);
      }

   }
}

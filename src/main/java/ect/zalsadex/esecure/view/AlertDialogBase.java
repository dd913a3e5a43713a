/*
 * A Dialog themed with R.style.dialog that passes its title, message, content layout and key
 * events on to an AlertController built over the dialog's own window.
 */
package ect.zalsadex.esecure.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import ect.zalsadex.esecure.R;

public class AlertDialogBase  extends Dialog implements
        DialogInterface {
	AlertController mAlert;
    /**
     * The dialog always uses R.style.dialog.
     */
    protected AlertDialogBase(Context  context) {

        super(context ,R.style.dialog );

        // The controller needs the window, so it can only be created after super has built the
        // dialog.
        mAlert = new AlertController(context, this, getWindow());
    }


    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mAlert.setTitle(title);
    }
    
    public final void setMessage(CharSequence message) {
        mAlert.setMessage(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is installed here, when the dialog is first created, so settings made before
        // showing are all in place by then.
        mAlert.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first, and the Dialog's default handling runs only when it
        // reports the key as not consumed.
        if (mAlert.handleKeyDown(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mAlert.handleKeyUp(event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}

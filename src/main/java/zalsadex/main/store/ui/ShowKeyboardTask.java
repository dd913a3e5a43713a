/*
 * TimerTask that asks the input method manager to show the soft keyboard for
 * InputActiveCodeActivity's code input field. As a TimerTask, it runs on the timer's thread, not
 * the UI thread.
 */
package zalsadex.main.store.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{

    final InputActiveCodeActivity activity;

    ShowKeyboardTask( InputActiveCodeActivity activity )
    {
        super();
        this.activity = activity ;
    }

    @Override
    public void run()
    {
        InputMethodManager inputManager =
                        (InputMethodManager) activity.codeInput.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE );
        // Flag 0 requests the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        inputManager.showSoftInput( activity.codeInput, 0 );
    }
}

/*
 * Hides the soft keyboard when Enter is pressed in the active-code input, without consuming the
 * key.
 */
package zalsadex.main.store.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class InputActiveCodeKeyListener implements View.OnKeyListener {

	InputActiveCodeKeyListener(InputActiveCodeActivity activity) {
		this.activity = activity;
	}
	
	final InputActiveCodeActivity activity;

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// The event action is not checked, so both the down and the up event of Enter run this.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager inputMm = (InputMethodManager) v.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);//得到InputMethodManager的实例 
			if (inputMm.isActive()) {
				inputMm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
			}
		}
		// Returning false lets the Enter key still reach the view's own handling.
		return false;
	}

}

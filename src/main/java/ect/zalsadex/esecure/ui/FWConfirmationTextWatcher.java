/*
 * Posts a trim request to the activity's handler whenever an edited field passes 8 characters, so
 * the cap is applied after the current edit instead of inside the text callback.
 */
package ect.zalsadex.esecure.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * @class name：ect.zalsadex.esecure.ui.FWConfirmationTextWatcher 
 * @description text watcher
 */
final class FWConfirmationTextWatcher implements TextWatcher {
	final FWConfirmationActivity activity;

	FWConfirmationTextWatcher(FWConfirmationActivity fWConfirmationActivity) {
		activity = fWConfirmationActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Each change past 8 posts what 1; the handler drops duplicates.
		if (s.length() > 8) {
			Message msg = activity.handler.obtainMessage();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}

}

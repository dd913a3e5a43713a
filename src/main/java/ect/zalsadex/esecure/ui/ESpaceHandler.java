/*
 * On a what == 1 message, puts the eSpace web view into the owner's view group in place of another
 * view, keeping the owner's web view stack in step.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * @class name：ect.zalsadex.esecure.ui.ESpaceHandler 
 * @description swaps the web views shown in the eSpace page
 */
final class ESpaceHandler extends Handler {
	final ESpace space;

	ESpaceHandler(ESpace eSpace) {
		space = eSpace;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			// With one stacked view, that view is replaced outright; with more, webView is removed
			// and espaceWebView goes hidden to index 0.
			if (!space.webViewStack.empty()) {
				if (space.webViewStack.size() == 1) {
					space.webViewGroup.removeView(space.webViewStack.pop());
					space.webViewGroup.addView(space.espaceWebView);
					space.webViewStack.push(space.espaceWebView);
				} else {
					space.espaceWebView.setVisibility(View.GONE);
					space.webViewGroup.removeView(space.webView);
					space.webViewGroup.addView(space.espaceWebView);
					space.webViewStack.removeElement(space.webView);
					space.webViewStack.add(0, space.espaceWebView);
				}
			}
			break;
		}
		// Drops queued messages with the same code, so a burst of posts runs once.
		removeMessages(msg.what);
		super.handleMessage(msg);
	}
}

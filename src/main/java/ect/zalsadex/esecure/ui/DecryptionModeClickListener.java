/*
 * Handles clicks on the manual decryption row or its radio by passing that radio to
 * DecryptionMode.checkButton; clicks on other views do nothing.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;

final class DecryptionModeClickListener implements View.OnClickListener {

    final DecryptionMode mode;

    DecryptionModeClickListener(DecryptionMode mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        if (view == mode.manualDecryptionLayout
                || view == mode.manualDecryptionRadio) {
            DecryptionMode.checkButton(mode.manualDecryptionRadio);
        }
    }
}

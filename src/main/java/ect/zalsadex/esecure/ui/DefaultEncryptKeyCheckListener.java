/*
 * Keeps the two encryption check boxes exclusive: checking the default-key box unchecks the
 * transmission box.
 */
package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

    /**
	 * 默认加密密钥的CheckBox选中时，取消传输加密的选中
	 * 
	 */
final class  DefaultEncryptKeyCheckListener implements  
                CompoundButton.OnCheckedChangeListener{

	final TransmissionEncrypt encrypt;

    DefaultEncryptKeyCheckListener(final TransmissionEncrypt encrypt) {
        this.encrypt = encrypt;
    }

    @Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		// Unchecking does nothing here, so both boxes can end up unchecked.
		if (isChecked) {
			encrypt.transmissionCheckBox.setChecked(false);
		}
	}
}

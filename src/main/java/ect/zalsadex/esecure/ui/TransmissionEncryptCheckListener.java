/*
 * Mirror of DefaultEncryptKeyCheckListener: checking the transmission box unchecks the default-key
 * box.
 */
package ect.zalsadex.esecure.ui;

import android.widget.CompoundButton;

/**
 * 传输加密的CheckBox选中时，取消默认加密密钥的选中
 */
final class TransmissionEncryptCheckListener implements 
	CompoundButton.OnCheckedChangeListener {
	final TransmissionEncrypt encrypt;
	
	TransmissionEncryptCheckListener(final TransmissionEncrypt encrypt) {
		this.encrypt = encrypt;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
			final boolean isChecked) {
		if (isChecked) {
			// This uncheck can't start a loop, since both listeners act only on true.
			encrypt.defaultKeyCheckBox.setChecked(false);
		}
	}
}

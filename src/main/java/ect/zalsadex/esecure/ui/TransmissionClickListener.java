/*
 * Saves the encryption mode when a row or its check box is tapped: the default-key pair calls
 * saveEncryptMode with its box and 1, the transmission pair with its box and 0; other ids do
 * nothing.
 */
package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.R;

/**
 * TransmissionEncrypt CheckBox Rel OnClick
 * @see TransmissionEncrypt activity
 *
 */
final class TransmissionClickListener implements View.OnClickListener {

	final TransmissionEncrypt encrypt;

	TransmissionClickListener(final TransmissionEncrypt encrypt) {
		this.encrypt = encrypt;
	}

	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
		case R.id.rel_default_encrypt_key:
		case R.id.ckb_default_encrypt_key:
			TransmissionEncrypt.saveEncryptMode(encrypt.defaultKeyCheckBox, 1);
			break;
		case R.id.rel_transmission_encrypt:
		case R.id.ckb_transmission_encrypt:
			TransmissionEncrypt.saveEncryptMode(encrypt.transmissionCheckBox, 0);
			break;
		}
	}
}

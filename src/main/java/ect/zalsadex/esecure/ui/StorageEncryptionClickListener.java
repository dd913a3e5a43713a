package ect.zalsadex.esecure.ui;

import android.view.View;

import ect.zalsadex.esecure.util.PrefsStore;

/**
 * 绑定OnClick事件监听器
 *
 */
final class StorageEncryptionClickListener implements View.OnClickListener {

    final StorageEncryption encryption;

    /**
     * 构造函数，初始化成员变量encryption
     * @param encrypt StorageEncryption
     */
    StorageEncryptionClickListener(final StorageEncryption encrypt) {
        this.encryption = encrypt;
    }

    @Override
	public final void onClick(final View v) {
		if (v == encryption.passwordLayout) {
			// Tapping the row checks the radio button and saves its state.
			encryption.passwordRadio.setChecked(true);
			PrefsStore.putBoolean("ESECURE_KEY_0012",
					encryption.passwordRadio.isChecked());
			StorageEncryption.passwordClicked();
		}
	}
}

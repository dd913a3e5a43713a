/*
 * File-operation callback whose execute() calls goBack() on the SecurePhotoActivity given to the
 * constructor.
 */
package ect.zalsadex.esecure.ui;

import file.manager.util.FileOperation;

/**
 * 回调函数::调用 SecurePhotoActivity 的 goBack()
 *
 */
public final class SecurePhotoCallback extends FileOperation {
    final SecurePhotoActivity activity;

    public SecurePhotoCallback(final SecurePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {
        activity.goBack();
    }
}

/*
 * Holds the icon, selection mark and name views of one inflated file item, reused by
 * SecurePhotoFolderAdapter.getView.
 */
package ect.zalsadex.esecure.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 相册里加密图片的ViewHolder
 *
 */
final class FolderViewHolder {

    public ImageView icon;
    public ImageView selectLog;
    public TextView name;
    final SecurePhotoFolderAdapter adapter;

    FolderViewHolder(final SecurePhotoFolderAdapter adapter) {
        this.adapter = adapter;
    }
}

/*
 * Holds the icon and name views of one folder cell, reused by SecurePhotoAdapter.getView.
 */
package ect.zalsadex.esecure.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class SecurePhotoViewHolder {
	public ImageView icon;
	public TextView name;
	final SecurePhotoAdapter adapter;

	SecurePhotoViewHolder(final SecurePhotoAdapter adapter) {
		this.adapter = adapter;
	}
}

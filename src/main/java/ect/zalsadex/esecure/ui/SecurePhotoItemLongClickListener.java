package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.TextPair;

/**
 * A long press on a folder opens all its photos in the grid of SecurePhotoFolder; the folder is
 * read from the name view's tag, where SecurePhotoAdapter keeps it.
 */
final class SecurePhotoItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final SecurePhotoActivity activity;

	SecurePhotoItemLongClickListener(final SecurePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		TextPair folder = (TextPair) view.findViewById(R.id.txt_folder_name).getTag();
		// Static hand-off: it must be set before startActivity so that the new screen finds it.
		SecurePhotoFolder.selectedFolder = folder.getSecond();
		activity.startActivity(new Intent(activity.context, SecurePhotoFolder.class));
		// Returning true consumes the long press, so the item click listener does not fire as
		// well.
		return true;
	}
}

/*
 * Grid adapter for the folder list in SecurePhotoActivity.photoFolders; each cell shows the folder
 * name and requests its thumbnail through ThumbnailLoader, which ThumbnailHandler answers on the
 * handler's thread.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.TextPair;

/**
 * 加密相册默认显示目录的适配器
 *
 */
final class SecurePhotoAdapter extends BaseAdapter {
	final SecurePhotoActivity activity;
	LayoutInflater mInflater;
	Handler handler;

	SecurePhotoAdapter(final SecurePhotoActivity activity) {
		this.activity = activity;
		mInflater = LayoutInflater.from(activity.context);
		// The handler binds to the thread building the adapter, which is where thumbnail messages
		// are later handled.
		handler = new ThumbnailHandler(this);
	}

	@Override
	public final int getCount() {
		return activity.photoFolders.size();
	}

	@Override
	public final Object getItem(final int position) {
		return activity.photoFolders.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// The position is the id, so ids change when photoFolders changes.
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		SecurePhotoViewHolder holder = null;
		View view;
		if (convertView == null) {
			holder = new SecurePhotoViewHolder(this);

			view = mInflater.inflate(R.layout.secure_photo_item,
					null);
			holder.icon = (ImageView) view.findViewById(R.id.img_folder);
			holder.name = (TextView) view.findViewById(R.id.txt_folder_name);
			view.setTag(holder);
		} else {
			view = convertView;
			// A recycled view carries its holder as tag, set when it was inflated.
			holder = (SecurePhotoViewHolder) convertView.getTag();
		}
		TextPair folder = null;
		holder.name.setText(activity.photoFolders.get(position).getFirst());

		// The name view's tag holds the folder's TextPair of name and path.
		holder.name.setTag(activity.photoFolders.get(position));
		ImageView thumbnail = holder.icon;
		folder = activity.photoFolders
				.get(position);
		// The thumbnail request is queued on the handler in bind order, so a recycled view shows
		// the folder it was bound to last.
		new ThumbnailLoader(this, folder, thumbnail).run();
		return view;
	}
}

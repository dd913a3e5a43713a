/*
 * Grid adapter for the files of one opened photo folder. getView shows a default icon and queues
 * any item still lacking a thumbnail; FolderThumbnailWorker loads queued or scanned items on its
 * own thread, and FolderThumbnailHandler puts each result into the item's view.
 * notifyDataSetChanged resets that shared state and starts the worker.
 */
package ect.zalsadex.esecure.ui;

import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

import file.manager.FileItem;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;

/**
 * 相册中显示加密图片的适配器
 *
 */
final class SecurePhotoFolderAdapter extends BaseAdapter {

	final SecurePhotoFolder folder;
	LayoutInflater inflater;
	Handler handler;

	/**
	 * Starts at 0 permits, and each permit stands for one item queued in pendingItems that still
	 * needs its thumbnail loaded.
	 */
	protected Semaphore semaphore = new Semaphore(0, true);
	private Thread loaderThread;
	ArrayList<FileItem> pendingItems;
	protected int loadPosition;

	public SecurePhotoFolderAdapter(final SecurePhotoFolder photoFolder) {

		folder = photoFolder;
		inflater = LayoutInflater.from(folder.context);
		loaderThread = new Thread(new FolderThumbnailWorker(this));
		pendingItems = new ArrayList<FileItem>();
		handler = new FolderThumbnailHandler(this);
		loadPosition = 0;
		// Guarantees a non-null list so getCount and the worker can read it.
		if(folder.fileItems==null){
	        folder.fileItems = new ArrayList<FileItem>();
		}
	}

	@Override
	public final int getCount() {
		return folder.fileItems.size();
	}

	@Override
	public final Object getItem(final int position) {
		return folder.fileItems.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		FolderViewHolder holder;

		View view;
		if (convertView == null) {
			holder = new FolderViewHolder(this);
			// ViewHolder构造完成

			view = inflater.inflate(R.layout.file_manager_fileitem, null);
			holder.icon = (ImageView) view.findViewById(R.id.fileicon);
			holder.selectLog = (ImageView) view
					.findViewById(R.id.file_manager_select_log);
			holder.name = (TextView) view.findViewById(R.id.filename);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (FolderViewHolder) convertView.getTag();
		}

		// Only the first view bound to an item is recorded; later rebinds keep that one, and the
		// handler paints icons into it.
		if (folder.fileItems.get(position).getView() == null) {
			folder.fileItems.get(position).setView(view);
		}

		holder.name.setText(folder.fileItems.get(position).getName());
		holder.name.setTextColor(Color.BLACK);

		holder.icon.setImageDrawable(SecurePhotoFolder.defaultDrawable);
		if (folder.fileItems.get(position).getIcon() == null) {
			// 没有图标的项加入等待加载的队列
			pendingItems.add(folder.fileItems.get(position));
			// An item rebound before its icon loads is queued again, one permit per queued entry.
			semaphore.release();
		} else {
			holder.icon.setImageDrawable(folder.fileItems.get(position).getIcon());
		}
		return view;
	}

	@Override
	public final void notifyDataSetChanged() {
		loadPosition = 0;
		// Drops icon results not yet delivered, since their positions may refer to the old list.
		handler.removeMessages(FolderThumbnailHandler.TASK_COMPLETE);
		while (semaphore.tryAcquire());
		if (pendingItems != null) {
			pendingItems.clear();
		}
		// A Thread can be started only once; the isAlive check keeps later calls from starting it
		// again while it runs.
		if (!loaderThread.isAlive()) {
			loaderThread.start();
		}
		super.notifyDataSetChanged();
	}

}

package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import ect.zalsadex.esecure.common.TextPair;

/**
 * Runs in getView and only posts a message; the folder is actually read in ThumbnailHandler on the
 * handler's thread.
 */
final class ThumbnailLoader implements Runnable {
	private final ImageView imageView;
	final SecurePhotoAdapter adapter;
	private final TextPair fileEntry;

	ThumbnailLoader(final SecurePhotoAdapter adapter, final TextPair fileEntry,
			final ImageView imageView) {
		this.adapter = adapter;
		this.fileEntry = fileEntry;
		this.imageView = imageView;
	}

	@Override
	public final void run() {
		Message msg = adapter.handler.obtainMessage();
		Bundle bundle = new Bundle();

		bundle.putString("path", fileEntry.getSecond());
		msg.setData(bundle);

		// The target ImageView travels in msg.obj and the folder path in the bundle under "path".
		msg.obj = imageView;
		msg.what = ThumbnailLoader.SHOW_THUMBNAIL;
		adapter.handler.sendMessage(msg);
	}

	/**
	 * 消息状态：显示文件夹的缩略图
	 */
	public static final int SHOW_THUMBNAIL = 1;

}

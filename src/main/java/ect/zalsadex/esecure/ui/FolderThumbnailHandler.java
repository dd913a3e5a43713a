/*
 * Applies loaded thumbnails on the handler's thread: FolderThumbnailWorker posts TASK_COMPLETE
 * with the item position in arg1, and this handler puts that item's icon into the fileicon image
 * of the item's view.
 */
package ect.zalsadex.esecure.ui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import ect.zalsadex.esecure.R;

import file.manager.FileItem;

final class FolderThumbnailHandler extends Handler {
	final SecurePhotoFolderAdapter adapter;

	FolderThumbnailHandler(final SecurePhotoFolderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(final Message msg) {
	    switch (msg.what) {
	    case TASK_COMPLETE:
	        // arg1 is the item's position; a position equal to getCount() is out of range for
	        // get(), so it is skipped.
	        if(msg.arg1 < adapter.getCount()){
	            FileItem item = adapter.folder.fileItems.get(msg.arg1);
	            View view = item.getView();
	            // The worker's scan can pick an item that has no view yet; a fresh item layout is
	            // inflated and attached so the icon has a target.
	            if(view == null){
	                view = adapter.inflater.inflate
	                (R.layout.file_manager_fileitem, null, false);
	            }
	            item.setView(view);
	            Drawable icon = item.getIcon();
	            ImageView img = (ImageView)view.findViewById(R.id.fileicon);
	            if(img == null){
	                // Both this early return and the out-of-range return skip super.handleMessage.
	                return;
	            }
	            System.out.println("msg.arg1   >>>>"+msg.arg1);
	            img.setImageDrawable(icon);
	            break;
	        }
	        return;
	    default:
	        break;
	    }
	    super.handleMessage(msg);
	}
	/**
	 * 缩略图加载完成
	 */
	public static final int TASK_COMPLETE = 0x1002;
}

/*
 * Applies loader results on the handler's thread for a FileListAdapter. Message 0 carries an item
 * index in arg1: the item's cached row view is reused, or a new one is inflated and tied to a
 * ViewHolder. The selection markers are then shown or hidden according to FileManager.selectMode,
 * and the icon is set, with names containing ".fe1" or ".fe2" getting fixed images instead.
 * Message 1 empties the adapter's bitmaps list.
 */
package file.manager;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.DebugLog;

final class ThumbnailHandler extends Handler {
    final FileListAdapter owner;

    ThumbnailHandler(FileListAdapter fileListAdapter) {
        super();
        this.owner = fileListAdapter;
    }

    @Override
    public final void handleMessage(Message message) {
        int arg1;
        switch (message.what) {
            // arg1 is the index into data.items that the loader posted.
            case 0:
                arg1 = message.arg1;
                try {
                    // Indexes above getCount are ignored.
                    if (arg1 <= this.owner.getCount()) {
                        View inflate;
                        ViewHolder viewHolder;
                        FileItem fileItem = this.owner.data.items.get(message.arg1);
                        View view = fileItem.getView();
                        if (view == null) {
                            // A new holder tags the view with itself, so later messages for this
                            // item take the else branch and read the holder back through getTag.
                            inflate = this.owner.inflater.inflate(this.owner.getLayoutId(), null, false);
                            viewHolder = new ViewHolder(this.owner, inflate);
                            fileItem.setView(inflate);
                        } else {
                            inflate = view;
                            fileItem.setView(view);
                            viewHolder = (ViewHolder) view.getTag();
                        }
                        // The markers are looked up on every message and kept in the adapter's
                        // shared fields, so those fields refer to the row handled last.
                        this.owner.selectLog = (ImageView) inflate.findViewById(R.id.file_manager_select_log);
                        this.owner.selectLogGrid = (ImageView) inflate.findViewById(R.id.file_manager_select_log_grid);
                        // Each marker is null-checked because a layout may hold only one of them.
                        if (FileManager.selectMode) {
                            if (this.owner.selectLog != null) {
                                this.owner.selectLog.setVisibility(View.VISIBLE);
                            }
                            if (this.owner.selectLogGrid != null) {
                                this.owner.selectLogGrid.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (this.owner.selectLog != null) {
                                this.owner.selectLog.setVisibility(View.GONE);
                            }
                            if (this.owner.selectLogGrid != null) {
                                this.owner.selectLogGrid.setVisibility(View.GONE);
                            }
                        }
                        Drawable icon = fileItem.getIcon();
                        ImageView imageView = viewHolder.getImageView(this.owner.getIconId());
                        if (imageView != null) {
                            imageView.setImageDrawable(icon);
                            // The four checks match ".fe1" or ".fe2" anywhere in the name, and
                            // give directories and files different images. Later matches win, so a
                            // file "x.fe1.fe2" ends with file_manager_entry_file.
                            if (fileItem.name.contains(".fe1") && fileItem.directory) {
                                imageView.setImageResource(R.drawable.file_manager_hit_distroy);
                            }
                            if (fileItem.name.contains(".fe1") && !fileItem.directory) {
                                imageView.setImageResource(R.drawable.file_manager_hit_file);
                            }
                            if (fileItem.name.contains(".fe2") && fileItem.directory) {
                                imageView.setImageResource(R.drawable.file_manager_entry_distroy);
                            }
                            if (fileItem.name.contains(".fe2") && !fileItem.directory) {
                                imageView.setImageResource(R.drawable.file_manager_entry_file);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any failure while binding a row is logged and the message dropped.
                    DebugLog.error();
                    return;
                }
            case 1:
                // Removing index 0 once per original element empties the list, so three bitmaps
                // take three removals.
                for (arg1 = this.owner.bitmaps.size(); arg1 > 0; arg1--) {
                    this.owner.bitmaps.remove(0);
                }
                return;
            default:
                return;
        }
    }
}

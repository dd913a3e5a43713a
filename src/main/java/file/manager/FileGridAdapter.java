/*
 * Grid form of FileListAdapter: passes 2 to the base constructor, supplies the grid item layout
 * and view ids, and binds only the item's name text.
 */
package file.manager;

import android.widget.TextView;

import ect.zalsadex.esecure.R;

public final class FileGridAdapter extends FileListAdapter {
    public FileGridAdapter(FileManager manager, FileData parent) {
		super(manager, parent, 2);
    }

    @Override 
    protected final void bindView(ViewHolder holder, FileItem fileItem) {
        TextView nameField = holder.getNameView();
        // The layout may lack a name view, so a null holder field is skipped.
        if (nameField != null) {
            nameField.setText(fileItem.name);
        }
    }

    @Override
    public final int getIconId() {
        return R.id.file_manager_gridicon;
    }

    @Override
    public final int getNameId() {
        return R.id.file_manager_gridname;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.file_manager_gridfileitem;
    }

    @Override
    protected final int getColumnCount() {
        return 19;
    }
}

/*
 * Caches the child views of one file row, so each view is looked up only until it has been found.
 * The constructor stores the holder as the row view's tag, which lets code holding only the view
 * recover it. Each getter searches the row on first use and returns the cached reference
 * afterwards. The name id comes from the adapter, while size and date use fixed ids.
 */
package file.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

public final class ViewHolder {
    boolean selected;
    final FileListAdapter owner;
    private ImageView imageView;
    private TextView nameView;
    private TextView sizeView;
    private TextView dateView;
    private View itemView;

    ViewHolder(FileListAdapter fileListAdapter, View view) {
        this.owner = fileListAdapter;
        this.imageView = null;
        this.nameView = null;
        this.sizeView = null;
        this.dateView = null;
        this.itemView = view;
        this.itemView.setTag(this);
    }

    /**
     * The id is used only until a view is found. Later calls return the first result even if
     * another id is passed, and a null result is looked up again on the next call.
     */
    public final ImageView getImageView(int id) {
        if (this.imageView == null) {
            this.imageView = (ImageView) this.itemView.findViewById(id);
        }
        return this.imageView;
    }

    public final TextView getNameView() {
        if (this.nameView == null) {
            this.nameView = (TextView) this.itemView.findViewById(this.owner.getNameId());
        }
        return this.nameView;
    }

    public final TextView getSizeView() {
        if (this.sizeView == null) {
            this.sizeView = (TextView) this.itemView.findViewById(R.id.filesize);
        }
        return this.sizeView;
    }

    public final TextView getDateView() {
        if (this.dateView == null) {
            this.dateView = (TextView) this.itemView.findViewById(R.id.filedate);
        }
        return this.dateView;
    }
}

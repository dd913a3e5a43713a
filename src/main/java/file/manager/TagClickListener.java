/*
 * Switches the active tag: the old tag view gets the tag2 background, the clicked one tag1, the
 * FileData stored in the view's tag is applied, and the bottom bar and UI are updated to match.
 */
package file.manager;

import android.view.View;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

final class TagClickListener implements View.OnClickListener {
    final FileManager fileManager;

    TagClickListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onClick(View v) {
        TextView newTag = (TextView) v;
        // Clicking the already selected tag does nothing.
        if (newTag != null && newTag != fileManager.selectedTag) {
            FileData data = (FileData) newTag.getTag();
            // selectedTag must already be non-null, since its background is reset before the swap.
            fileManager.selectedTag.setBackgroundResource(R.drawable.tag2);
            fileManager.selectedTag = newTag;
            this.fileManager.selectedTag.setBackgroundResource(R.drawable.tag1);
            FileManager.applyTag(fileManager, data);
            if (fileManager.fileData.selectionEnabled) {
                this.fileManager.bottomBar.setVisibility(View.VISIBLE);
            } else {
                if (this.fileManager.bottomBar.getVisibility() == View.VISIBLE) {
                    this.fileManager.bottomBar.setVisibility(View.INVISIBLE);
                }
            }
            this.fileManager.updateUi();
        }
    }
}

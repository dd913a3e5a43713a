/*
 * Presents the dialog's groupNames as group rows and the matching childPaths lists as their child
 * rows in an expandable list. Every row is a new white TextView from buildView, showing
 * FileStringUtils.getLastSegment of the name or path; the convertView argument is never reused.
 * Counts and labels are read from the dialog's lists on each call, so edits appear after
 * notifyDataSetChanged.
 */
package file.manager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

import file.manager.util.FileStringUtils;

import java.util.ArrayList;

final class LibraryAdapter extends
        BaseExpandableListAdapter {

    final LibraryDialog dialog;

    LibraryAdapter(LibraryDialog librarydialog) {
      dialog = librarydialog;
    }

    @Override
    public final int getGroupCount() {
        return dialog.groupNames.size();
    }

    @Override
    public final int getChildrenCount(int i) {
        ArrayList arraylist = dialog.childPaths.get(i);
        return arraylist.size();
    }

    @Override
    public final Object getGroup(int i) {
        return dialog.groupNames.get(i);
    }

    @Override
    public final Object getChild(int i, int j) {
        // The child object is just its index; listeners read the path from dialog.childPaths
        // themselves.
        return Integer.valueOf(j);
    }

    @Override
    public final long getGroupId(int i) {
        return i;
    }

    @Override
    public final long getChildId(int i, int j) {
        return j;
    }

    /**
     * Ids equal positions, and stable ids let ExpandableListView report combined ids built from
     * them, which LibraryLongClickListener decodes.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    private View buildView(boolean flag, int i, int j, ArrayList arraylist) {
        TextView textview = new TextView(LibraryDialog.fileManager);
        // Height 40 is in pixels.
        textview.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 40));
        textview.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        textview.setTextColor(Color.WHITE);
        // Only group rows get the libsbg background; child rows keep the default.
        if (flag) {
            String s = dialog.groupNames.get(i);
            textview.setText(FileStringUtils.getLastSegment(s));
            textview.setBackgroundResource(R.drawable.libsbg);
        } else {
            textview.setText(FileStringUtils.getLastSegment((String) arraylist.get(j)));
        }
        // A 36-pixel left inset, not scaled by density.
        textview.setPadding(36, 0, 0, 0);
        return textview;
    }

    @Override
    public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        return buildView(true, i, 0, null);
    }

    @Override
    public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        ArrayList arraylist = dialog.childPaths.get(i);
        // An empty list yields null, but getChildrenCount then reports 0, so the list does not ask
        // for a child view.
        return !arraylist.isEmpty() ? buildView(false, i, j, arraylist) : null;
    }

    @Override
    public final boolean isChildSelectable(int i, int j) {
        return true;
    }
}

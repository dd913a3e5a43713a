/*
 * A callback that is given the ListView of a dialog's list, as kept in AlertParams.
 */
package ect.zalsadex.esecure.view;

import android.widget.ListView;

interface OnPrepareListViewListener {
    void onPrepareListView(ListView listView);
}

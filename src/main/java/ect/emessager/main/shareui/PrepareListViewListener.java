/*
 * Callback that receives a ListView through onPrepareListView; DialogParams keeps one in
 * onPrepareListViewListener.
 */
package ect.emessager.main.shareui;

import android.widget.ListView;

interface PrepareListViewListener {
	void onPrepareListView(ListView listView);
}

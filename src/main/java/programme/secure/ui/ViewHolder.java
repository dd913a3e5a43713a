/*
 * Holds the title, icon and check box of one list row, so ProgrammeListAdapter.getView can reuse
 * them from the view tag instead of finding them again.
 */
package programme.secure.ui;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 程序列表单项信息类
 */
final class ViewHolder
{
    CheckBox checkBox;
    final ProgrammeListAdapter adapter;
    TextView title;
    ImageView icon;

    ViewHolder(ProgrammeListAdapter adapter)
    {
        this.adapter = adapter;
    }
}

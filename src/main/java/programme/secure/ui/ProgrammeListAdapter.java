/*
 * Feeds LockProgrammeActivity's app list, where each row shows an AppInfo's label and icon with a
 * check box. Rows are recycled through a ViewHolder stored as the view tag. setApps swaps the
 * backing list, after which the caller calls notifyDataSetChanged, as ToggleLockItemListener does.
 */
package programme.secure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

import programme.secure.model.AppInfo;

import java.util.ArrayList;

/**
 * 程序列表适配器
 */
public final class ProgrammeListAdapter extends BaseAdapter
{

    /**
     * A null list becomes an empty one, so apps is never null for getCount and getView. A non-null
     * list is kept by reference, so later changes by the caller show through.
     */
    public final void setApps(ArrayList<AppInfo> list)
    {
        if(list != null)
        {
            apps = list;
        } else
        {
            apps = new ArrayList<>();
        }
        
    }

    public ProgrammeListAdapter(LockProgrammeActivity activity, 
            Context context, ArrayList list)
    {
        super();
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        setApps(list);
    }

    public final int getCount()
    {
        return apps.size();
    }

    public final Object getItem(int position)
    {
        return apps.get(position);
    }

    /**
     * Ids are simply positions, so they change meaning whenever setApps replaces the list.
     */
    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int index, View view, ViewGroup viewgroup)
    {
        
        ViewHolder viewholder;
        // A new row is inflated and its three child views are looked up once. Recycled rows reuse
        // the holder from the tag instead.
        if(view == null)
        {
            view = inflater.inflate(R.layout.lockprogrammelistitem, null);
            viewholder = new ViewHolder(this);
            viewholder.title = (TextView)view.findViewById(R.id.lockprogramme_list_item_texview);
            viewholder.icon = (ImageView)view.findViewById(R.id.lockprogramme_list_item_image);
            viewholder.checkBox = (CheckBox)view.findViewById(R.id.lockprogramme_list_item_image_radiobutton_wu);
            // Every row's check box takes the activity's lockedFilter flag, not a per-app state.
            // It is set again on recycled rows so that a reused view does not keep an earlier
            // state.
            viewholder.checkBox.setChecked(activity.lockedFilter);
            view.setTag(viewholder);
        }
        else
        {
//使用缓存
            viewholder = (ViewHolder)view.getTag();
            viewholder.checkBox.setChecked(activity.lockedFilter);
          
        }
        AppInfo appinfo = apps.get(index);
        viewholder.title.setText(appinfo.getLabel());
        viewholder.icon.setImageDrawable(appinfo.getIcon());
        return view;
    }

    final LockProgrammeActivity activity;
    private LayoutInflater inflater;
    private ArrayList<AppInfo> apps;
}

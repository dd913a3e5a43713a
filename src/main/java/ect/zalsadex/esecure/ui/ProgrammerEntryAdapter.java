/*
 * Binds rows of installed-app records from a cursor: each row becomes an AppInfo stored as the
 * view's tag, and the row shows the label and an icon loaded from the target package's own
 * resources.
 */
package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

import programme.secure.model.AppInfo;

/**
 * 应用程序列表的Adapter
 */
final class ProgrammerEntryAdapter extends CursorAdapter {
    final SaveProgrammerEntrance entrance;
    private TextView nameView;
    private ImageView iconView;

    public ProgrammerEntryAdapter(final SaveProgrammerEntrance entrance, final Context context, final Cursor cursor) {
        // The third argument turns on auto-requery, so the adapter requeries when the cursor
        // reports a content change.
        super(context, cursor,true);
        this.entrance = entrance;
    }

    
    /* (non-Javadoc)
     * @see android.widget.CursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
     */
    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup viewgroup) {
        // The cast needs an Activity context.
        return ((Activity)context).getLayoutInflater().inflate(R.layout.save_programmer_entry_item, null);
    }

    /* (non-Javadoc)
     * @see android.widget.CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
     */
    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
    	AppInfo app = new AppInfo();
    	// icon_resource holds a drawable resource ID in the app's package, kept in the flags
    	// field; a non-numeric value throws NumberFormatException out of bindView.
    	app.setFlags(Integer.parseInt(cursor.getString(cursor.getColumnIndex("icon_resource"))));
    	app.setLabel(cursor.getString(cursor.getColumnIndex("apkname")));
    	app.setPackageName(cursor.getString(cursor.getColumnIndex("uname")));
    	app.setActivityName(cursor.getString(cursor.getColumnIndex("aname")));
    	view.setTag(app);
        
        // These fields are overwritten by every bind, so they only refer to the row bound last.
        iconView = (ImageView)view.findViewById(R.id.img_programmer_image);
        nameView = (TextView)view.findViewById(R.id.txt_programmer_name);
        Drawable drawable;
        try {
            drawable = context.getPackageManager().getResourcesForApplication(app.getPackageName()).
                    getDrawable(app.getFlags());
            iconView.setImageDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
       
        nameView.setText(app.getLabel());
    }
}

/*
 * Toggles the lock state of the tapped app in LockProgrammeActivity's list. The row's check box
 * decides the direction. The change is written to the userlockprograme table and mirrored into
 * SessionRegistry, and BootStrapStartUpService is asked to refresh its cursor. The lock switch,
 * the idle flag and ESECURE_KEY_0015 are then set from the number of registry entries.
 */
package programme.secure.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.TextPair;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.SessionRegistry;

import programme.secure.model.AppInfo;
import programme.secure.service.BootStrapStartUpService;

/**
 * 判断选中项是否加锁，是则去锁，否则加锁
 */
final class ToggleLockItemListener implements android.widget.AdapterView.OnItemClickListener
{

    public final void onItemClick(AdapterView adapterview,
            View view, int index, long id)
    {
        CheckBox checkbox = (CheckBox)view.findViewById(R.id.lockprogramme_list_item_image_radiobutton_wu);
        // The app is looked up by the clicked position through LockProgrammeActivity.getAppAt.
        AppInfo appinfo = LockProgrammeActivity.getAppAt(activity, index);
        if(checkbox.isChecked())
        {
        //点击后去锁操作
            checkbox.setChecked(false);
            String packageName = appinfo.getPackageName();
            String label = appinfo.getLabel();
        
            // Rows are keyed by the package name in uname and the label in apkname.
            activity.database.execSQL("delete from userlockprograme where uname = ? and apkname = ?", new Object[] {
               packageName, label
            });
            // The in-memory registry is updated only when its entry list exists. The TextPair
            // carries the label first and the package second.
            if(SessionRegistry.getInstance().getEntries() != null)
            {
                TextPair textpair = new TextPair();
                textpair.setSecond(packageName);
                textpair.setFirst(label);
                SessionRegistry.getInstance().unregister(textpair);
            }
            BootStrapStartUpService.requestCursorRefresh();
        }
        else
        {//选中则为加锁
            checkbox.setChecked(true);
            String pkgName = appinfo.getPackageName();
            int flags = appinfo.getFlags();
            String appLabel = appinfo.getLabel();
            String activityName = appinfo.getActivityName();
            // Any existing row for this package and label is deleted first, so this path leaves
            // one row per pair. The flags are stored as text in icon_resource, and data1 to data5
            // are stored as empty strings.
            activity.database.delete("userlockprograme", "uname = ? and apkname = ?", new String[] {
               pkgName, appLabel
            });
            activity.database.execSQL("insert into userlockprograme(uname,icon_resource,apkname,aname,data1,data2,data3,data4,data5) values("
                + "?,?,?,?,'','','','','')", new Object[] {
               pkgName, String.valueOf(flags), appLabel, activityName
            });
            if(SessionRegistry.getInstance().getEntries() != null)
            {
                TextPair textpair = new TextPair();
                textpair.setSecond(pkgName);
                textpair.setFirst(appLabel);
                SessionRegistry.getInstance().register(textpair, pkgName);
            }
            BootStrapStartUpService.requestCursorRefresh();
        }
        // The adapter's list is replaced by a new buildAppList result and redrawn. This step is
        // skipped when the activity has no adapter yet.
        if(activity.adapter != null)
        {
            activity.adapter.setApps(activity.buildAppList());
            activity.adapter.notifyDataSetChanged();
        }
        // The global state follows the registry size. For example, removing the last locked app
        // turns the switch off and marks the service idle, while one or more entries turn it on.
        if(SessionRegistry.getInstance().getEntries().size() > 0L)//枷锁个数大于0
        {
            PrefsStore.putBoolean("ESECURE_KEY_0015", true);
            BootStrapStartUpService.setLockIdle(false);
            BootStrapStartUpService.setLockSwitch(true);
        }
        else//枷锁个数等于0
        {
            PrefsStore.putBoolean("ESECURE_KEY_0015", false);
            BootStrapStartUpService.setLockIdle(true);
            BootStrapStartUpService.setLockSwitch(false);
        }
    }

    ToggleLockItemListener(LockProgrammeActivity activity)
    {
        this.activity = activity;
    }

    final LockProgrammeActivity activity;
}

/*
 * Lists launchable apps split into locked and unlocked views. onCreate makes sure the
 * userlockprograme table exists, copies its rows into SessionRegistry, shows a spinner and starts
 * LoadAppsTask on a separate thread. buildAppList keeps each app whose lock state, checked against
 * the registry, matches lockedFilter, and leaves out two fixed packages and every home launcher.
 * The back key recounts the stored rows into the service's lockCount.
 */
package programme.secure.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.common.TextPair;
import ect.zalsadex.esecure.util.SessionRegistry;
import ect.zalsadex.esecure.util.TitleBarManager;

import programme.secure.db.LockDatabase;
import programme.secure.model.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import programme.secure.service.BootStrapStartUpService;

public class LockProgrammeActivity extends SuperActivity {
    /**
     * Opened in onCreate and closed in onDestroy.
     */
    SQLiteDatabase database;
    private Cursor cursor;
    PackageManager packageManager;
    ListView listView;
    ProgrammeListAdapter adapter;
    ArrayList<AppInfo> appList;
    ProgressDialog progressDialog;
    Button unlockButton;
    Button lockButton;
    /**
     * buildAppList keeps apps whose locked state equals this value, so false lists unlocked apps
     * and true lists locked ones.
     */
    boolean lockedFilter = false;
    /**
     * Stays null until it is assigned; buildAppList returns null until then.
     */
    List<ResolveInfo> resolveInfos = null;
    private List<String> homePackages = null;

    Handler handler = new LockProgrammeHandler(this);

    /**
     * Builds a new adapter over the current appList each time it is called. Because it sets the
     * ListView adapter, it has to run on the UI thread.
     */
    static void showAppList(LockProgrammeActivity activity) {
        activity.adapter = new ProgrammeListAdapter(activity, activity, activity.appList);
        activity.listView.setAdapter(activity.adapter);
    }

    /**
     * Throws if appList is null or the position is past its end.
     */
    static AppInfo getAppAt(LockProgrammeActivity activity, int position) {
        return activity.appList.get(position);
    }

    private List<String> loadHomePackages() {
        List<String> result = new ArrayList<String>();
        PackageManager packageManager = getPackageManager();
        Intent findHomesIntent = new Intent(Intent.ACTION_MAIN);
        findHomesIntent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> listResolveInfo = packageManager
                .queryIntentActivities(findHomesIntent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : listResolveInfo) {
            result.add(resolveInfo.activityInfo.packageName);
        }
        return result;
    }

    /**
     * Returns null and sets appList to null when resolveInfos has not been loaded yet. The package
     * names "ect.zalsadex.main" and "ect.zalsadex.esecure", and every home launcher, are always
     * left out.
     */
    public final ArrayList<AppInfo> buildAppList() {
        ArrayList<AppInfo> appInfoList = null;
        if (resolveInfos != null) {
            appInfoList = new ArrayList<AppInfo>();
            if (homePackages == null)
                homePackages = loadHomePackages();
            for (ResolveInfo resolveInfo : resolveInfos) {
                if (isLocked(resolveInfo) == lockedFilter) {
                    // not adding itself
                    if (resolveInfo.activityInfo.packageName
                            .equals("ect.zalsadex.main")) {
                    } else if (resolveInfo.activityInfo.packageName
                            .equals("ect.zalsadex.esecure")) {
                    }
                    // not adding home launcher
                    else if (homePackages
                            .contains(resolveInfo.activityInfo.packageName)) {
                    } else {
                        AppInfo appInfo = new AppInfo();
                        appInfo.setIcon(resolveInfo.loadIcon(packageManager));
                        appInfo.setLabel(resolveInfo.loadLabel(packageManager)
                                .toString().replace("'", ""));
                        appInfo.setFlags(resolveInfo.getIconResource());
                        appInfo
                                .setPackageName(resolveInfo.activityInfo.packageName);
                        appInfo.setActivityName(resolveInfo.activityInfo.name);
                        ComponentName componentName = new ComponentName(
                                resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name);
                        Intent launchIntent = new Intent();
                        launchIntent.setComponent(componentName);
                        appInfo.setLaunchIntent(launchIntent);
                        appInfoList.add(appInfo);
                    }
                }
            }
        }
        // appList is replaced even by null, so showAppList would then show nothing.
        appList = appInfoList;
        return appInfoList;
    }

    /**
     * Scans each registered pair for one whose second value equals the package and whose first
     * value equals the label without quotes. onCreate fills the second value from uname and the
     * first from apkname. For example, a row with uname "com.example.mail" and apkname "Mail"
     * matches an app with that package and the label Mail.
     */
    private boolean isLocked(ResolveInfo resolveInfo) {
        Map<TextPair, String> currentLockMap = SessionRegistry.getInstance()
                .getEntries();
        for (TextPair pair : currentLockMap.keySet()) {
            // both packagename and shortcut of this resolveinfo equals to the
            // one saved
            if (pair.getSecond().equals(resolveInfo.activityInfo.packageName)
                    && pair.getFirst().equals(
                    resolveInfo.loadLabel(packageManager).toString()
                            .replace("'", ""))) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this)
                .setTitleRes(R.string.esecure_function_0_5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        // The table is created if missing before any query runs. Only uname and apkname are read
        // in this activity.
        database = this.openOrCreateDatabase("lockprograme.db",
                Context.MODE_PRIVATE, null);
        database
                .execSQL("create table if not exists userlockprograme(_id integer primary key autoincrement,"
                        + "uname text,"
                        + "icon_resource text,"
                        + "apkname text,"
                        + "aname text,"
                        + "data1 text,"
                        + "data2 text,"
                        + "data3 text,"
                        + "data4 text,"
                        + "data5 text"
                        + ")"

                );
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockprogramme);
        packageManager = getPackageManager();
        homePackages = loadHomePackages();
        // Any exception while loading is ignored, so the registry may end up only partly filled.
        // Clearing it first drops entries left over from an earlier visit.
        try {
            TextPair textPair = new TextPair();
            SessionRegistry.getInstance().clear();
            cursor = database.rawQuery("select * from userlockprograme", null);
            // On an empty table, moveToFirst leaves the cursor after the last row, so the loop
            // does not run.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                textPair = new TextPair();
                textPair
                        .setSecond(cursor.getString(cursor
                                .getColumnIndex("uname")));
                textPair.setFirst(cursor.getString(cursor
                        .getColumnIndex("apkname")));
                SessionRegistry.getInstance().register(textPair,
                        cursor.getString(cursor.getColumnIndex("uname")));
                cursor.moveToNext();
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        // Id 34 is built by the case 34 branch in onCreateDialog as a spinner progress dialog.
        showDialog(34);
        listView = (ListView) findViewById(R.id.LockProgrammeActivity_listview);
        unlockButton = (Button) findViewById(R.id.btn_un_lock_choice);// 未加锁
        lockButton = (Button) findViewById(R.id.btn_lock_choice);
        // Loads the app list off the UI thread so the spinner can show while it runs.
        new Thread(new LoadAppsTask(this)).start();
        unlockButton.setOnClickListener(clickListener);
        lockButton.setOnClickListener(clickListener);
        listView.setOnItemClickListener(new ToggleLockItemListener(this));
    }

    View.OnClickListener clickListener = new LockChoiceListener(this);

    /**
     * Id 34 gives a spinner that touches outside it cannot dismiss; any other id goes to the
     * superclass.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 34:
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(R.string.action_show);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.esecure_loading));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                return progressDialog;
        }
        return super.onCreateDialog(id);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // This runs before the normal back handling, so the service's count is updated
                // before the screen closes.
                BootStrapStartUpService
                        .setLockCount(countLockedPrograms(LockProgrammeActivity.this));
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the service's count method, this keeps its result local, returns 0 when there is no
     * row, and closes the cursor in every case.
     */
    private static long countLockedPrograms(Context ctx) {
        Cursor c = null;
        long result = 0;
        try {
            c = LockDatabase.getDatabase(ctx).rawQuery(
                    "select count(*) from userlockprograme", null);
            if (c == null) {
                return 0;
            }
            if (c.moveToNext()) {
                result = c.getLong(0);
            }
            return result;
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (cursor != null) {
            cursor.close();
        }
        // A dialog still showing is dismissed so its window is not left attached to a destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Close errors are ignored.
        if (database.isOpen()) {
            try {
                database.close();
            } catch (Exception e) {
            }
        }
    }

}

package programme.secure.ui;

import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * 获得手机已安装的软件列表信息
 */
final class LoadAppsTask implements Runnable
{
    final LockProgrammeActivity activity;

    LoadAppsTask(LockProgrammeActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The flags hold no MATCH_DEFAULT_ONLY, so activities without the default category are
        // listed too. This runs off the UI thread.
        activity.resolveInfos = activity.packageManager.queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS);
        activity.appList = activity.buildAppList();
        // Message what 1 tells the activity handler that appList is ready; both fields are
        // assigned before the message is sent.
        android.os.Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}

package programme.secure.ui;

import android.content.Intent;

/**
 * 获得手机已安装的软件列表信息
 */
final class LoadAppsTask implements Runnable
{
    final LockProgrammeActivity activity;

    LoadAppsTask(LockProgrammeActivity lockprogrammeactivity)
    {
        activity = lockprogrammeactivity;
    }

    public final void run()
    {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Flag 32 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
        // category are listed. This runs off the UI thread.
        activity.resolveInfos = activity.packageManager.queryIntentActivities(intent, 32);
        activity.appList = activity.buildAppList();
        // Message what 1 tells the activity handler that appList is ready; both fields are
        // assigned before the message is sent.
        android.os.Message message = activity.handler.obtainMessage();
        message.what = 1;
        activity.handler.sendMessage(message);
    }
}

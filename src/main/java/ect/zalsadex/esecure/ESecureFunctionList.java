/*
 * Main screen: two pages of function tiles in grids, each grid filled from a string array, plus a
 * shop button and a next-page button. onCreate builds the pages, posts an update check to run
 * after creation, and may show a server notice. Back opens a dialog to quit, go to the home screen
 * or stay, and a settings screen can also end this screen through its result. The installed-app
 * flags read in refresh are kept in fields.
 */
package ect.zalsadex.esecure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import ect.zalsadex.esecure.scroll.MyScrollLayout;
import ect.zalsadex.esecure.statistic.ServerConfig;
import ect.zalsadex.esecure.ui.BUSNESS;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

/**
 * The main list: twelve function tiles on two pages.
 */
public class ESecureFunctionList extends SuperActivity {
    /**
     * The activity itself serves as the context for the helpers below.
     */
    Context context = this;
    PackageManager packageManager;
    /**
     * The recommended SMS app is installed.
     */
    boolean esmsInstalled;
    /**
     * The recommended mail app is installed.
     */
    boolean emailInstalled;
    MyScrollLayout pageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes first.
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esecure_function_list);
        packageManager = getPackageManager();
        pageLayout = (MyScrollLayout) findViewById(R.id.function_pages);
        findViewById(R.id.btn_function_shop).setOnClickListener(new FunctionListShopListener(this));
        findViewById(R.id.btn_function_next).setOnClickListener(new FunctionListNextPageListener(this));
        // The grids are filled before the update check and the notice run.
        refresh();
        // Posting defers the check until onCreate has returned and the main thread's queue reaches
        // it.
        new Handler().post(new FunctionListUpdateCheckTask(this));
        showNotice();
    }

    /**
     * Kept in a field so dismissNotice can reach the dialog after showNotice has returned.
     */
    Dialog noticeDialog;

    /**
     * Shows the server's new notice (saved by ServerConfig) until the user closes it; it goes by
     * itself after 2 s and comes back on the next visit.
     */
    void showNotice() {
        // The notice is shown only when KINB_10016 is true and KIRB_10017 is false; any other pair
        // returns at once.
        if (!PrefsStore.getBoolean("KINB_10016", false) || PrefsStore.getBoolean("KIRB_10017", false)) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.notice_dialog, null);
        ((TextView) view.findViewById(R.id.broadcast_replyText)).setText(ServerConfig.getBroadcastInfo(context));
        view.findViewById(R.id.btn_notice_close).setOnClickListener(new DismissClickListener(this, context));
        noticeDialog = new Dialog(this, R.style.dialog);
        noticeDialog.setContentView(view);
        // Cancelling the dialog, for example with back, sends message 1 to a DismissHandler.
        noticeDialog.setCancelMessage(new DismissHandler(this).obtainMessage(1));
        noticeDialog.show();
        new DismissTimer(this).start();
    }

    void dismissNotice() {
        // Does nothing for a missing or hidden dialog, or while the activity is finishing, so a
        // late timer or handler call has no effect.
        if (noticeDialog != null && noticeDialog.isShowing() && !isFinishing()) {
            noticeDialog.dismiss();
        }
    }

    /**
     * Reads which recommended apps are installed and fills both pages again.
     */
    void refresh() {
        // Read again on every refresh, so a call after an install or a removal picks up the
        // change.
        esmsInstalled = AppUtil.isEsmsInstalled(context);
        emailInstalled = AppUtil.isEmailInstalled(context);
        ((GridView) findViewById(R.id.grid_function_0)).setAdapter(
                new FunctionAdapter(this, getResources().getStringArray(R.array.function_page_0)));
        ((GridView) findViewById(R.id.grid_function_1)).setAdapter(
                new FunctionAdapter(this, getResources().getStringArray(R.array.function_page_1)));
    }

    void openBusiness() {
        Intent intent = new Intent(context, BUSNESS.class);
        startActivity(intent);
    }

    /**
     * Brings the home screen to the front without finishing this activity, so the app stays in its
     * task.
     */
    void quitToHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The guard service must keep running while the app lock or the uninstall protection is on.
     */
    public static boolean isServiceAlive() {
        // True if either preference is set; both count as false when absent.
        return PrefsStore.getBoolean("ESECURE_KEY_0015", false)
                || PrefsStore.getBoolean("ESECURE_KEY_0017", false);
    }

    static void exitApplication(ESecureFunctionList list) {
        // Only this activity is finished.
        list.finish();
    }

    /**
     * Off Wi-Fi the recommended app is downloaded only once the user agrees.
     */
    static void startDownload(ESecureFunctionList list, DownloadSource source) {
        // Asks every time it is called. The source goes only to the OK button's listener; Cancel
        // gets just the list.
        new AlertDialogBuilder(list).setTitle(list.getText(R.string.action_show))
                .setMessage(list.getString(R.string.recommend_download_mobile))
                .setPositiveButton(R.string.okay_action, new DownloadChoiceListener(list, source))
                .setNegativeButton(R.string.cancel_action, new DialogDismissListener(list))
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The settings screen asks to leave the app.
        if (requestCode == 21845 && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("isexit", false)) {
            exitApplication(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialogBuilder(this).setTitle(getText(R.string.app_name))
                    .setMessage(getString(R.string.function_list_exit))
                    .setPositiveButton(R.string.function_list_exit_ok, new FunctionListExitListener(this))
                    .setNeutralButton(getString(R.string.function_list_home), new FunctionListHomeListener(this))
                    .setNegativeButton(R.string.cancel_action, new DialogCloseListener(this))
                    .create().show();
            // Consuming back stops the default handling, which would finish the activity; the
            // dialog's buttons decide instead.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

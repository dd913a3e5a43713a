/*
 * Screen listing the anti-theft features as clickable rows that all share one
 * PreventTheftSettingClickListener. The remote-back row is wired like the others but then hidden.
 * startRemoteOperate packs one feature's settings into a VersionInfo and opens RemoteOperate with
 * it under the extra "intent_dod". Back finishes the screen and plays the back transition only
 * when it was not started with the action "Function_Action".
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.common.VersionInfo;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class PreventTheftSetting extends SuperActivity {

    
    FrameLayout remoteAlarmLayout;

    FrameLayout simChangeLayout;

    FrameLayout autoForwardLayout;

    FrameLayout remoteBackLayout;

    FrameLayout destroyAllLayout;

    FrameLayout remotePositionLayout;

    FrameLayout phoneLockingLayout;

    FrameLayout preventPasswordLayout;
    
    /**
     * Alias for this activity, used by startRemoteOperate and for the title bar.
     */
    Context context = this;
    
    /**
     * One listener for all eight rows; it is created with this activity, so it can call
     * startRemoteOperate with it.
     */
    View.OnClickListener clickListener = new PreventTheftSettingClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prevent_theft);
        remoteAlarmLayout = (FrameLayout) findViewById(R.id.rel_remote_alarm);
        simChangeLayout = (FrameLayout) findViewById(R.id.rel_change_sim_card_notice);
        autoForwardLayout = (FrameLayout) findViewById(R.id.rel_auto_forward);
        remoteBackLayout = (FrameLayout) findViewById(R.id.rel_remote_back);
        destroyAllLayout = (FrameLayout) findViewById(R.id.rel_destroy_all);
        remotePositionLayout = (FrameLayout) findViewById(R.id.rel_remote_get_position);
        phoneLockingLayout = (FrameLayout) findViewById(R.id.rel_phone_locking);
        preventPasswordLayout = (FrameLayout) findViewById(R.id.rel_prevent_password);
        
        remoteAlarmLayout.setOnClickListener(clickListener);
        simChangeLayout.setOnClickListener(clickListener);
        autoForwardLayout.setOnClickListener(clickListener);
        remoteBackLayout.setOnClickListener(clickListener);
        // Gets a listener and is then hidden, so it takes no clicks unless something makes it
        // visible again.
        remoteBackLayout.setVisibility(View.GONE); 
        destroyAllLayout.setOnClickListener(clickListener);
        remotePositionLayout.setOnClickListener(clickListener);
        phoneLockingLayout.setOnClickListener(clickListener);
        preventPasswordLayout.setOnClickListener(clickListener);
    }

    /** Opens the remote operation screen for the given item. */
    static void startRemoteOperate(PreventTheftSetting setting, int type, int titleRes, int code, boolean enabled) {
        // Packs the arguments into a VersionInfo: type as total, the resolved title string as
        // title, code as size, and the enabled flag; resetMode is then called on it before it is
        // sent.
        VersionInfo item = new VersionInfo();
        item.setTotal(type);
        item.setTitle(setting.getString(titleRes));
        item.setSize(code);
        item.setEnabled(enabled);
        item.resetMode();
        Intent intent = new Intent();
        // The target is RemoteOperate, which receives the VersionInfo under the extra
        // "intent_dod".
        intent.setClass(setting.context, RemoteOperate.class);
        intent.putExtra("intent_dod", item);
        setting.startActivity(intent);
        TransitionAnimator.playTransition(setting.context, TransitionAnimator.TYPE_ENTER);
    }

    @Override
    public void onResume() {
        super.onResume();
        TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_prevention_phone);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            Intent intent = getIntent();
            // A screen opened with the action "Function_Action" still finishes on Back but skips
            // the back transition; any other action, or none, plays it.
            if (!"Function_Action".equals(intent.getAction())) {
                TransitionAnimator.playTransition(this, TransitionAnimator.TYPE_BACK);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}

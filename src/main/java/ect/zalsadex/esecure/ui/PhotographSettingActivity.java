/*
 * Settings screen with a single toggle item of type MySettingRelativeLayout. Its state is reloaded
 * from PrefsStore key "ESECURE_KEY_0007" in every onResume. Changes to it go to
 * PhotographSettingSwitchListener, and clicks go to PhotographSettingClickListener.
 */
package ect.zalsadex.esecure.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.view.MySettingRelativeLayout;

public class PhotographSettingActivity extends SuperActivity {
	
	MySettingRelativeLayout photographItem;
	
	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.photograph_setting);
		photographItem = (MySettingRelativeLayout)findViewById(R.id.m_photograph_item);
		// The change listener is attached in onCreate, before onResume first sets the checked
		// state.
		photographItem.setChangeListener(new PhotographSettingSwitchListener(this));
		photographItem.setOnClickListener(clickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_action_after_photograph);
		// With nothing stored, the default of true shows the item as checked.
		if(PrefsStore.getBoolean("ESECURE_KEY_0007", true)){
			photographItem.setChecked(true);
		}else{
			photographItem.setChecked(false);
		}
	}
	
	/**
	 * 处理功能按键事件
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            this.finish();
            TransitionAnimator.playTransition(PhotographSettingActivity.this,
                    TransitionAnimator.EXIT);
            break;
        }
        return super.onKeyDown(keyCode, keyEvent);
	}
	
	/**
	 * Created when the activity is constructed, so it is ready when onCreate attaches it.
	 */
	View.OnClickListener  clickListener = new PhotographSettingClickListener(this);

}

/*
 * Entry screen for file management with two buttons: one opens the file manager through
 * OpenFileManagerListener, and the other goes to OpenFileManagerCrushListener. The delete button
 * is enabled and drawn black only when VipCache returns a VipFunction whose isEnable is non-zero.
 * Listeners are attached after that check, through setListener.
 */
package ect.zalsadex.esecure.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.emessager.main.user.vip.VipCache;
import ect.emessager.main.user.vip.VipFunction;

/**
 * 文件管理的主界面
 *
 */
public class FileManagerMainActivity extends SuperActivity{
	
	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.file_manager_main_activity);
		netFileManagerEntryButton = (Button)findViewById(R.id.btn_net_file_manager_entrty);
		deleteButton = (Button)findViewById(R.id.ben_net_file_manager_delete);
		// With a null result or isEnable equal to 0, the delete button keeps whatever enabled
		// state and colour the layout gives it.
		userInfo = VipCache.getVipFunction(this);
		if(null != userInfo && userInfo.isEnable != 0){
			deleteButton.setEnabled(true);
            deleteButton.setTextColor(Color.BLACK);
		}
		setListener();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The title is set again on every resume rather than once in onCreate.
		TitleBarManager.getInstance(this).setTitleRes(R.string.main_private_charge_defence);
	}
	
	
	/** 加密文件管理按钮*/
	private Button netFileManagerEntryButton;
	/** 删除键*/
	private Button deleteButton;
	
	/** 用户信息*/
	private VipFunction userInfo = null;
	/** 设置Button的监听*/
	private void setListener(){
		// Each button gets its own listener instance, and each listener is handed this activity.
		netFileManagerEntryButton.setOnClickListener(new OpenFileManagerListener(this));
		
		deleteButton.setOnClickListener(new OpenFileManagerCrushListener(this));
		
		
	}
}

/*
 * Shows the program-lock main screen with two buttons. One button opens the lock settings activity
 * and the other opens the stop-uninstall activity, each through a listener that holds this
 * activity. onResume sets the title text of the custom title bar each time the screen comes to the
 * front.
 */
package programme.secure;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TitleBarManager;

/**
 * 锁定程序
 *
 */
public class LockProgrammeMainActivity extends SuperActivity {

	/**
	 * 锁定按钮
	 */
	private Button lockButton;
	/**
	 * 阻止卸载按钮
	 */
	private Button stopUnstallButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature must be requested before super.onCreate and setContentView, or
		// the window refuses the request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(R.style.pref_title_bar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockprogrammemain);
		EditText text = new EditText(this);
		text.setKeyListener(new LockKeyListener(this));
		lockButton = (Button) findViewById(R.id.but_lock_pr_mian);
		stopUnstallButton = (Button) findViewById(R.id.but_stop_unstall_mian);
		lockButton.setOnClickListener(new OpenLockSetListener(this));
		stopUnstallButton.setOnClickListener(new OpenStopUnstallListener(this));
	}

	/**
	 * 设定窗口一打开就显示对应标题
	 */
	@Override
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(this).setTitleRes(
				R.string.main_layout_param_lock);
	}

}

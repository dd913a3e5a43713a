/*
 * Lets the user enter an activation code and submit it. Progress, failure, success, loading and
 * network-error dialogs are built on demand by numeric id in onCreateDialog. Key presses and both
 * buttons are handled by listener objects that are given this activity, and the package-private
 * fields such as codeInput and the dialog references are what those helpers can reach. After
 * activation, finishActivation logs the cached VIP record, refreshes shared state, opens the user
 * center and closes this screen.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import ect.emessager.main.TitleBarController;
import ect.emessager.main.shareui.DialogBuilder;
import ect.emessager.main.shareui.ShareDialog;
import ect.emessager.main.store.StoreMarker;
import ect.emessager.main.store.ui.widget.ActivityTransition;
import ect.emessager.main.user.model.VipInfo;
import ect.emessager.main.user.ui.UserCenterActivity;
import ect.emessager.main.user.vip.VipCache;
import ect.emessager.main.user.vip.VipStatus;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.state.StateHelper;
import ect.emessager.serve.utils.LogHelper;

import java.util.Timer;

public class InputActiveCodeActivity extends Activity {

	/** The context. */
	Context context;
	private TextView titleView;
	private TextView linkView;
	EditText codeInput;
	private Button submitButton;
	private Button backButton;
	ProgressDialog progressDialog;
	/**
	 * Static, so it is shared by every instance of this activity and outlives any single one.
	 */
	static StoreMarker storeSession;
	int activeState = 0;
	ProgressDialog loadingDialog;
	ShareDialog errorDialog;
	ShareDialog successDialog;
	ShareDialog failDialog;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Window features must be requested before content is set. The theme is applied before
		// super.onCreate so the window is created with it.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.setTheme(ResourceIds.app_theme);
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.input_active_code);
		titleView = (TextView) findViewById(IdRes.active_code_title);
		titleView.setText(context.getString(AppResources.active_code_description));
		linkView = (TextView) findViewById(IdRes.active_code_link);
		// Without a movement method, links inside this text view would not respond to taps.
		linkView.setMovementMethod(LinkMovementMethod.getInstance());
		codeInput = (EditText) findViewById(IdRes.active_code_input);
		codeInput.setHint(AppResources.active_code_hint);
		// keyListener is a field initializer, so it is already assigned when onCreate runs even
		// though it is declared at the end of the class.
		codeInput.setOnKeyListener(keyListener);
		submitButton = (Button) findViewById(IdRes.active_code_submit);
		// Both buttons get their own instance of the same listener class, bound to this activity.
		submitButton.setOnClickListener(new ActiveCodeClickListener(this));
		backButton = (Button) findViewById(IdRes.active_code_back);
		backButton.setOnClickListener(new ActiveCodeClickListener(this));

		// The task runs about one second later on the Timer's background thread, not on the UI
		// thread.
		new Timer().schedule(new ShowKeyboardTask(this), 998);
	}

	/**
	 * Cancels the dialog built for id 1. Any exception is printed and swallowed, and the field
	 * keeps its reference afterwards.
	 */
	public final void dismissProgressDialog() {
		try {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The framework calls this once per id and caches the result. Later showDialog calls reuse
	 * that dialog until removeDialog is called for the id. Any id other than 1 to 5 yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {

		Dialog dialog = null;
		switch (id) {
		case 1:
			// ProgressDialog.show builds and displays the dialog in one call. It is indeterminate
			// and can be cancelled with back.
			progressDialog = ProgressDialog.show(context,
					getString(AppResources.dialog_title),
					getString(AppResources.active_code_progress), true, true);
			dialog = progressDialog;
			break;
		case 2:
			// Id 2 expects args holding "failCause". The message is the cause, then ", ", then the
			// suffix text.
			String failCause = args.getString("failCause");
			failDialog = new DialogBuilder(this).setTitle(getString(AppResources.dialog_title))
					.setMessage(failCause+ ", " + getString(AppResources.active_code_fail_suffix))
					.setPositiveButton(getString(AppResources.ok),
							new ResultOkClickListener(this)).setCancelable().create();
			dialog = failDialog;
			break;
		case 3:
			// Read only when the dialog is first built. Because of caching, showing id 3 again
			// without removing it keeps the earlier name.
			String vipName = VipStatus.getVipName(this);
			successDialog = new DialogBuilder(this)
					.setTitle(getString(AppResources.dialog_title))
					.setMessage(
							getString(AppResources.active_code_success) + "! "
									+ getString(AppResources.vip_type_prefix) + vipName
									+ ", " + getString(AppResources.active_code_success_detail)
									+ ", " + getString(AppResources.active_code_success_hint) + "。")
					.setPositiveButton(getString(AppResources.ok),
							new ConfirmClickListener(this))

					.setNegativeButton(getString(AppResources.cancel),
							new CancelClickListener(this)).setCancelable()
					.create();
			dialog = successDialog;
			break;
		case 4:
			loadingDialog = ProgressDialog.show(context,
					getString(AppResources.dialog_title),
					getString(AppResources.loading), true, true);
			dialog = loadingDialog;
			break;
		case 5:
			errorDialog = new DialogBuilder(this)
					.setTitle(getString(AppResources.dialog_title))
					.setMessage(
							getResources().getString(
									AppResources.network_unavailable))
					.setPositiveButton(
							getString(AppResources.ok),
							new ActivateClickListener(this))
					.setCancelable().create();
			dialog = errorDialog;
			break;
		}
		return dialog;
	}

	/**
	 * Logs the refreshed VIP state and opens the user center.
	 */
	static void finishActivation(InputActiveCodeActivity activity, Context context) {
		LogHelper.logInfo("vip", "active code end...");
		// The cached record may be null. In that case nothing is logged, but the refresh and
		// navigation still run.
		VipInfo vipInfo = VipCache.loadVipInfo(activity);
		if (vipInfo != null) {
			LogHelper.logInfo("vip", "vipType:" + vipInfo.vipType + "\nvipState:" + vipInfo.vipState
					+ "\nupdateTime:" + vipInfo.updateTime + "\nvipDate:" + vipInfo.vipDate
					+ "\nisValid:" + vipInfo.isValid + "\nemoney:" + vipInfo.emoney);
		}
		StateHelper.refresh(activity);
		if (storeSession != null) {
			StoreMarker session = storeSession;
		}
		// The Intent is built from the context argument, while the activity argument starts it and
		// is then finished.
		activity.startActivity(new Intent(context, UserCenterActivity.class));
		activity.finish();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back finishes with the pop-out transition, and the event is still passed on to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			ActivityTransition.overrideTransition(context,
					ActivityTransition.popOutAnim);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// The title is set on every resume, before super.onResume.
		TitleBarController.getInstance(this).setTitle(AppResources.input_active_code_title);
		super.onResume();
	}

	View.OnKeyListener keyListener = new InputActiveCodeKeyListener(this);

}

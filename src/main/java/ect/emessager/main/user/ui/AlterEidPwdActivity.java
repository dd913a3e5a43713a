/*
 * Shows a full-width form for an eid and password, prefilled from UserAuthStore. A stored eid or
 * password is written into its field and that field is locked, while an empty one takes focus so
 * the user can type it. Cancel closes the screen through AlterEidPwdFinishListener, and confirm is
 * wired to AlterEidPwdNoOpListener.
 */
package ect.emessager.main.user.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import ect.emessager.main.user.UserAuthStore;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public class AlterEidPwdActivity extends Activity {

	private Button confirmButton;
	private Button cancelButton;

	private EditText eidEdit;
	private EditText extraEdit;

	// pwd.
	private EditText pwdEdit;
	private EditText confirmPwdEdit;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		// The no-title feature is requested before setContentView, because Android only accepts
		// window features before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		int sWidth = getWindowManager().getDefaultDisplay().getWidth();
		int sHeight = getWindowManager().getDefaultDisplay().getHeight();

		setContentView(LayoutIds.alterEidPwd);
		// The layout width becomes the display width in pixels and is applied with setAttributes
		// below, so the window spans the screen horizontally.
		lp.width = sWidth;

		getWindow().setAttributes(lp);

		// Get input.
		String localEid = UserAuthStore.getEidOrLogin(context);
		String localPwd = UserAuthStore.getPwd(context);

		// Get eid.
		eidEdit = (EditText) findViewById(IdRes.alterEidEdit);
		// Null and empty both count as absent, so the field stays editable and gets focus.
		// Otherwise it shows the stored value and is disabled and unfocusable, so it can't be
		// edited.
		if (localEid == null || localEid.equals("")) {
			eidEdit.requestFocus(IdRes.alterEidEdit);
		} else {
			eidEdit.setText(localEid);
			eidEdit.setEnabled(false);
			eidEdit.setFocusable(false);
		}

		// Get pwd.
		pwdEdit = (EditText) findViewById(IdRes.alterPwdEdit);
		if (localPwd == null || localPwd.equals("")) {
			pwdEdit.requestFocus(IdRes.alterPwdEdit);
		} else {
			pwdEdit.setText(localPwd);
			pwdEdit.setEnabled(false);
			pwdEdit.setFocusable(false);
		}

		// Get confirmPwd.
		confirmPwdEdit = (EditText) findViewById(IdRes.alterConfirmPwdEdit);
		// The confirm field takes focus only when both values were stored, meaning both fields
		// above are locked. If either value was missing, that empty field keeps the focus it got
		// above.
		if (localEid != null && (!localEid.equals("")) && localPwd != null
				&& (!localPwd.equals(""))) {
			confirmPwdEdit.requestFocus(IdRes.alterConfirmPwdEdit);
		}

		// Get extra.
		extraEdit = (EditText) findViewById(IdRes.alterExtraEdit);

		// Get button.
		confirmButton = (Button) findViewById(IdRes.confirmButton);
		cancelButton = (Button) findViewById(IdRes.cancelButton);

		confirmButton.setOnClickListener(new AlterEidPwdNoOpListener(this));
		cancelButton.setOnClickListener(new AlterEidPwdFinishListener(this));
	}
}

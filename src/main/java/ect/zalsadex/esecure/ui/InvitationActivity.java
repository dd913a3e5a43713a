/*
 * Invites contacts by SMS. The user builds a comma-separated number list by typing, filtered by
 * pinKeyListener, or by picking a phone contact, which appends that number and a comma. Send
 * splits the list and calls SmsSender.send once per non-empty entry, then shows a toast and
 * finishes. The static showFullInputDialog builds a full-screen editor dialog whose buttons go to
 * InvitationClickListener and whose cancel goes to InvitationHandler. The package-visible fields
 * messageInput, replyInput, fullDialog, handler and clickListener are shared with those helpers.
 */
package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.TransitionAnimator;
import ect.zalsadex.esecure.util.KeyListeners;
import ect.zalsadex.esecure.util.SmsSender;
import ect.zalsadex.esecure.util.TitleBarManager;

public class InvitationActivity extends SuperActivity implements
		View.OnClickListener,KeyListeners {
	Context context = this;

	private Button addContactsButton;

	private EditText contactsInput;

	private Button sendButton;

	EditText messageInput;

	Button clearMessageButton = null;

	Button okButton = null;

	Dialog fullDialog;

	EditText replyInput;

	/**
	 * Its messages are what the full-screen dialog sends when it is cancelled, through
	 * setCancelMessage in showFullInputDialog.
	 */
	Handler handler = new InvitationHandler(this);

	protected void onCreate(Bundle icicle) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar);
		super.onCreate(icicle);
		setContentView(R.layout.invitation);
		addContactsButton = (Button) findViewById(R.id.btn_add_contacts);
		contactsInput = (EditText) findViewById(R.id.edt_invitation_contacts);
        messageInput = (EditText) findViewById(R.id.edt_messages);
        // The message starts with two empty lines, followed by the invitation string and a
        // download link.
        messageInput.setText("\n\n"+getString(R.string.esecure_inva_string)+"http://downloads.example/download/eSecure.apk");
		sendButton = (Button) findViewById(R.id.btn_send_message);
		addContactsButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		messageInput.setOnClickListener(clickListener);
		// The box can hold focus but not touch focus, so a tap does not put a cursor in it and
		// reaches clickListener instead.
		messageInput.setFocusable(true);  
		messageInput.requestFocus(4);
		messageInput.setFocusableInTouchMode(false); 
		contactsInput.setKeyListener(pinKeyListener);
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_add_contacts:
			Intent intentContacts = new Intent();
			intentContacts.setAction(Intent.ACTION_PICK);
			intentContacts.setData(CommonDataKinds.Phone.CONTENT_URI);
			// Request code 0 is the only case onActivityResult handles.
			startActivityForResult(intentContacts, 0);
			break;
		case R.id.btn_send_message:
			// A field holding only spaces counts as empty and shows the error toast. Entries are
			// split on the raw text and are not trimmed: "138,,139," gives "138", "" and "139",
			// the empty one is skipped, and two messages are sent.
			if (!"".equals(contactsInput.getText().toString().trim())) {
				String[] numArray = contactsInput.getText().toString().split(",");
				for (int i = 0; i < numArray.length; i++) {
					if (!"".equals(numArray[i])) {
						SmsSender.send( numArray[i],messageInput.getText().toString());
					}
				}
				// Shown once after the loop, whatever each individual send did.
				Toast.makeText(context, R.string.esecure_send_success, 2000).show();
				finish();
			} else {
				Toast.makeText(context, R.string.esecure_contact_can_not_none, 2000).show();
			}
			break;
		}

	}

	protected void onActivityResult(final int requestCode,
			final int resultCode, Intent data) {

		switch (requestCode) {
		case(0):
			// Cancelling the contact picker returns no data, so nothing is appended.
			if(data == null){
				return;
			}

			// Any failure here, such as an empty cursor or a missing number column, is swallowed
			// and leaves the contacts field as it was.
			try
			{
				Uri result = data.getData();
				Cursor cursor = getContentResolver().query(result, null, null, null, null);
				cursor.moveToFirst();
				String phone = cursor.getString(cursor
						.getColumnIndexOrThrow(Phone.NUMBER));
				StringBuffer sb = new StringBuffer();
				sb.append(phone).append(",");
				// Appends to the trimmed existing text: "138," followed by a pick of "139" gives
				// "138,139,", ready for the next pick or for the split in onClick.
				contactsInput.setText(contactsInput.getText().toString().trim()+sb.toString());

				if (cursor != null) {
					cursor.close();
				}

            }catch(Exception e)
			{
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 显示全屏编辑短信内容的对话框 */
	static void showFullInputDialog(InvitationActivity activity) {
		// Builds the dialog and stores its views on the activity, so the shared listener can read
		// and write them later.
		View view = LayoutInflater.from(activity.context).inflate(R.layout.input_full, null);
		activity.fullDialog = new Dialog(activity.context, R.style.dialog);
		activity.clearMessageButton = (Button) view.findViewById(R.id.full_clear_message);
		activity.okButton = (Button) view.findViewById(R.id.full_ok_msg);
		activity.replyInput = (EditText) view.findViewById(R.id.full_reply_text);
		activity.fullDialog.setContentView(view);
		// The inflated view only gets layout params once the dialog's setContentView has attached
		// it, so this read must come after that call.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
		// Width is the display width minus 20 pixels, and height keeps a 420:450 ratio. For a
		// display 480 wide: 460 wide and 460*420/450 = 429 high, after integer division.
		layoutParams.width = activity.getWindowManager().getDefaultDisplay().getWidth() - 20;
		layoutParams.height = layoutParams.width * 420 / 450;
		view.setLayoutParams(layoutParams);
		activity.clearMessageButton.setOnClickListener(activity.clickListener);
		activity.okButton.setOnClickListener(activity.clickListener);
		// The dialog is only shown while the activity is not finishing; context is this activity.
		if (activity.context != null && !((Activity) activity.context).isFinishing()) {
			activity.fullDialog.show();
			// Cancelling the dialog delivers this message to InvitationHandler.
			Message message = activity.handler.obtainMessage();
			activity.fullDialog.setCancelMessage(message);
			// The editor starts with the current message text.
			activity.replyInput.setText(activity.messageInput.getText());
			activity.replyInput.requestFocus();
		}
	}

	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitleRes(R.string.esecure_invitation);
	}
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing on destroy keeps the dialog from outliving the activity's window.
		if (fullDialog != null) {
			fullDialog.dismiss();
		}
	}
	
    /**
     * 处理功能按键事件
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
			this.finish();
			TransitionAnimator.playTransition(InvitationActivity.this, TransitionAnimator.EXIT);
			break;
    	}
    	return super.onKeyDown(keyCode, keyEvent);
    	
    }
    View.OnClickListener clickListener = new InvitationClickListener(this);

}

/*
 * Shows the stored broadcast messages in a list, scrolled to the last row, and lets a long press
 * copy or delete one. The `messages` list read from the store in onCreate is the same object
 * handed to the adapter, so deleting and reloadMessages change it in place and then notify the
 * adapter. showNotice raises one dialog that is reused across calls. Cancelling that dialog sends
 * a what=1 message to the handler.
 */
package ect.zalsadex.esecure.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.database.BroadcastMessage;
import ect.zalsadex.esecure.database.BroadcastMessageStore;
import ect.zalsadex.esecure.util.TitleBarManager;

import java.util.List;

public class BroadcastMessageList extends SuperActivity
{
	
	Button backButton;
	
	private ListView messageList;
	Context context = this;
	
	List<BroadcastMessage> messages = null;
	
	/**
	 * Each listener field is built in its initializer, so it already exists when onCreate wires it
	 * to a view.
	 */
	AdapterView.OnItemClickListener itemClickListener = new BroadcastItemClickListener(this);

	public BroadcastMessageList() {}

	protected void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.broadcast_messagelist);
		messages = BroadcastMessageStore.getInstance(context).getMessages();
		messageList = (ListView)findViewById(R.id.broadcast_message_list);
		messageList.setAdapter(new BroadcastMessageAdapter(this, messages));
		messageList.setLongClickable(true);
		messageList.setOnItemClickListener(itemClickListener);
		backButton = (Button)findViewById(R.id.break_scrolling);
		backButton.setBackgroundResource(TitleBarManager.getBackIconRes());
		registerForContextMenu(messageList);
		backButton.setOnClickListener(clickListener);
		// Selects the last row. For 5 messages size()-1 is 4; for an empty list it is -1, so the
		// fallback 0 is used instead.
		messageList.setSelection(messages.size() - 1 >= 0 ? messages.size() - 1 : 0);
	}

	public void onCreateContextMenu(ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo)
	{
		getMenuInflater().inflate(R.menu.broadcast_menu, menu);
		android.widget.AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (android.widget.AdapterView.AdapterContextMenuInfo)menuInfo;
		// A message whose type is "11" gets the menu without its Delete item; Copy stays
		// available.
		if("11".equals(messages.get(adapterContextMenuInfo.position).getType()))
			menu.findItem(R.id.broadcast_delete).setVisible(false);
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		android.widget.AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (android.widget.AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch(item.getItemId())
		{
		default:
			break;

		case R.id.broadcast_delete: 
			// The id is read through the adapter at the long-pressed position, which is the
			// position later removed from `messages`.
			String id = ((BroadcastMessage)messageList.getAdapter().getItem(
					adapterContextMenuInfo.position)).getId();
			BroadcastMessageStore.getInstance(context);
			BroadcastMessageStore.delete(id);
			// The row is removed from the list the adapter was given, and the adapter is notified,
			// so the shown rows match the store without a reload.
			messages.remove(adapterContextMenuInfo.position);
			((BaseAdapter)messageList.getAdapter()).notifyDataSetChanged();
			break;

		case R.id.broadcast_copy: 
			ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
			BroadcastMessage message = (BroadcastMessage)messageList.getAdapter().getItem(adapterContextMenuInfo.position);
			clipboard.setText(message.getContent());
			break;
		}
		// Every item, handled or not, still goes to the superclass, and its result is returned.
		return super.onContextItemSelected(item);
	}
	
	/**
	 * Created on the first showNotice call and kept, so later calls reuse the same dialog with a
	 * freshly inflated view.
	 */
	Dialog noticeDialog = null;
	   
	/**
	 * 广播返回通知
	 */
	public final void showNotice(Context context, String content)
    {
    	View view = LayoutInflater.from(this).inflate(R.layout.notice_dialog, null);
        // First call: build and show the dialog only if the host activity is not finishing. Later
        // calls take the else branch.
        if(noticeDialog == null && !((Activity)context).isFinishing())
        {
            noticeDialog = new Dialog(this, R.style.dialog);
            noticeDialog.setContentView(view);
            noticeDialog.setCancelable(true);
            noticeDialog.setCanceledOnTouchOutside(true);
            noticeDialog.show();
        } else
        {
            // Reuse is skipped when there is no dialog, no context, or the activity is finishing.
            // The fresh view then replaces the dialog's content.
            if(noticeDialog == null || !noticeDialog.isShowing() && noticeDialog == null || context == null || ((Activity)context).isFinishing())
                return;
            noticeDialog.setContentView(view);
            noticeDialog.show();
        }
        // The view is inflated anew on each call, so the close listener and text must be set again
        // every time.
        view.findViewById(R.id.btn_notice_close).setOnClickListener(new BroadcastClearClickListener(this, context));
		TextView replyText = (TextView)view.findViewById(R.id.broadcast_replyText);
    	replyText.setText(content);
    	// The dialog sends this what=1 message to the handler when it is cancelled, either by the
    	// back key or by a touch outside.
    	Message message =   handler.obtainMessage();
    	message.what = 1;
    	noticeDialog.setCancelMessage(message);
    }
	
    Handler handler = new BroadcastListHandler(this);

	/**
	 * Reads the messages from the store again into the list the adapter shows.
	 */
	static void reloadMessages(BroadcastMessageList list)
	{
		// The list is cleared and refilled rather than replaced, so it stays the same object the
		// adapter was built on in onCreate.
		list.messages.clear();
		list.messages.addAll(BroadcastMessageStore.getInstance(list.context).getMessages());
		((BaseAdapter) list.messageList.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Used by the back button in onCreate. Field initializers run before onCreate, so it is never
	 * null there.
	 */
	View.OnClickListener clickListener = new BroadcastCloseClickListener(this);

	protected void onResume()
	{
		super.onResume();
	}

	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	
}

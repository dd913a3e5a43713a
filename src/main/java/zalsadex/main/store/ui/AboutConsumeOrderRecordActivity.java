/*
 * Lists consumption orders read from the local database. When there are none, it shows an empty
 * message with a sync entry that starts an online fetch. onCreate queries the cursor and chooses
 * one of the two layouts. On the list path it binds a ConsumeOrderItemClickListener to the list.
 * showOrderDetails opens the details screen with an order parcelled into the intent. The activity
 * owns the cursor for its whole life and closes it in onDestroy.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ect.emessager.main.TitleBarController;
import ect.emessager.main.store.OrderCursorAdapter;
import ect.emessager.main.store.bean.ConsumeOrder;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.serve.AppResources;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.ResourceIds;
import ect.emessager.serve.net.NetworkUtil;

/**
 * 消费的订单列表
 */
public class AboutConsumeOrderRecordActivity extends Activity implements
		View.OnClickListener {
	Context context;

	/*
	 * 订单的数据View
	 */
	ListView listView;
	/*
	 * 进度
	 */
	ProgressBar progressBar;
	/*
	 * 数据提示的View
	 */
	RelativeLayout emptyLayout;
	/*
	 * 无数据的提示的View
	 */
	TextView emptyText;
	/*
	 * 同步的布局
	 */
	private LinearLayout syncLayout;
	/*
	 * 数据
	 */
	Cursor cursor;
	/*
	 * ListView数据的Adapter
	 */
	OrderCursorAdapter orderAdapter;

	/**
	 * 初始化
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The custom title feature and the dialog theme are set before super.onCreate and
		// setContentView, since window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(ResourceIds.dialogButtonId);

		super.onCreate(savedInstanceState);
		context = this;
		setContentView(LayoutIds.consumeOrderRecordLayout);

		progressBar = (ProgressBar) findViewById(IdRes.progressBarId);
		emptyLayout = (RelativeLayout) findViewById(IdRes.emptyLayoutId);
		listView = (ListView) findViewById(IdRes.listViewId);
		emptyText = (TextView)findViewById(IdRes.emptyTextId);
		
		boolean isHaveOrder = false;
		// A null cursor and a cursor with zero rows both leave isHaveOrder false and take the
		// empty path below.
		cursor = USQLiteOption.queryConsumeEmoneyRecord(context);
		if(cursor!=null && cursor.getCount()>0){
			isHaveOrder = true;
		}
		/** 有订单时显示列表，否则显示无数据提示和在线同步入口 */
		if (isHaveOrder) {
			emptyLayout.setVisibility(View.GONE);
			// The adapter reads straight from the open cursor, so the cursor has to stay open
			// until onDestroy.
			orderAdapter = new OrderCursorAdapter(context, cursor);
			listView.setAdapter(orderAdapter);
			//订单数据的Item点击
			bindItemClick();
		} else {
			progressBar.setVisibility(View.GONE);
			emptyText.setText(getResources().getString(AppResources.emptyOrderText));
			syncLayout = (LinearLayout) findViewById(IdRes.syncLayoutId);
			// Only the empty path registers this activity as the sync click listener; onClick
			// handles the tap.
			syncLayout.setOnClickListener(this);
		}

	}

	/** * 功   能: itemClick事件监听类  */
	final void bindItemClick() {
		AdapterView.OnItemClickListener clickListener = new ConsumeOrderItemClickListener(
				this);
		listView.setOnItemClickListener(clickListener);
	}

	/** * 功   能: 打开订单详细界面  */
	static void showOrderDetails(AboutConsumeOrderRecordActivity activity, ConsumeOrder order) {
		// The extra key must match the one AboutConsumeRecorDetailsdActivity passes to
		// getParcelableExtra, or the details screen receives null.
		Intent intent = new Intent(activity.context, AboutConsumeRecorDetailsdActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("consumeOrderRecord.par", order);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/** * 功   能: 更新标题  */
	@Override
	protected void onResume() {
		// Sets the custom title on every resume, before the superclass call.
		TitleBarController.getInstance(this).setTitle(AppResources.orderRecordTitle);
		super.onResume();
	}

	/**
	 * 关闭数据源
	 */
	@Override
	protected void onDestroy() {
		// Closes the cursor queried in onCreate, including a zero-row cursor left over from the
		// empty path.
		if (cursor != null)
			cursor.close();
		super.onDestroy();
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == IdRes.syncLayoutId) {
			// ConsumeRecordTask starts only when a network is available; otherwise a long toast
			// shows the network error text and nothing else happens.
			if (NetworkUtil.isNetworkAvailable(this)) {
				new ConsumeRecordTask(AboutConsumeOrderRecordActivity.this)
				.execute(0);
			}else{
        		Toast.makeText(context, getResources().getString(AppResources.networkErrorText),
        		Toast.LENGTH_LONG).show();
        	}
		}
	}

}

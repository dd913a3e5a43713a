/*
 * Shows the user's E-coin acquisition records from the local database in a list. It also makes the
 * header layout clickable through a GetEmoneyRecordStoreListener. The record cursor is queried
 * once in onCreate, read by the list adapter for the life of the screen, and released in
 * onDestroy.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import ect.emessager.main.store.EmoneyRecordAdapter;
import ect.emessager.main.user.db.USQLiteOption;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

/**
 * 显示获取E币记录的查看界面
 * 
 */ 
public class AboutGetEmoneyRecordActivity extends Activity {
	
	// 获取记录表的单元项
	Cursor recordCursor; 

	// 显示获取E币记录的查看界面
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.getEmoneyRecordLayout);
		//记录列表
		ListView lv_getemoneyRecord = (ListView) findViewById(IdRes.recordListId);
		// The cursor is handed to the adapter and closed in onDestroy.
		recordCursor = USQLiteOption.queryGetEmoneyRecord(AboutGetEmoneyRecordActivity.this);
		lv_getemoneyRecord.setAdapter(new EmoneyRecordAdapter(AboutGetEmoneyRecordActivity.this, recordCursor));
		
		//storelayout 商店监听器
		LinearLayout storeLayout = (LinearLayout) findViewById(IdRes.headerLayoutId);
		GetEmoneyRecordStoreListener storeListener = new GetEmoneyRecordStoreListener(AboutGetEmoneyRecordActivity.this);
		storeLayout.setOnClickListener(storeListener);
		
	}

	@Override
	protected void onDestroy() {
		// The null check covers a query that returned no cursor.
		if (recordCursor != null) {
			recordCursor.close();
		}
		super.onDestroy();
	}
	
}

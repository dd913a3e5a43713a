/*
 * Hosts the membership product pages as tabs inside one TabHost, each tab showing a content view
 * found by id in the layout. The running app's package name picks the tab set: two tabs for the
 * packages ending in .main and .esms, four for the one ending in .email. Each branch also hides
 * two of the per-product tab layouts. Every tab indicator is inflated from one shared item layout
 * and titled and coloured from parallel arrays indexed together. Afterwards the first tab is
 * selected and the buy and close buttons get their listeners, whichever branch ran.
 */
package zalsadex.main.store.ui;

import android.app.ActivityGroup;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import ect.emessager.serve.AppResources;
import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;
import ect.emessager.serve.utils.DeviceInfo;

public class AboutProductActivity extends ActivityGroup { 
	private LinearLayout superTabLayout; 
	private LinearLayout eliteTabLayout; 
	private LinearLayout freeTabLayout; 
	/**
	 * These view fields are only read to seed the tabView arrays below. The inflated indicators
	 * are stored into the arrays, not back into these fields, so the fields stay null.
	 */
	private View superTabView; 
	private View eliteTabView; 
	private View publicTabView; 
	private View freeTabView; 
    Context context; 
    
	@Override 
    protected void onCreate(final Bundle savedInstanceState) { 
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		context = this ; 
 
        setContentView(LayoutIds.aboutProductLayout); 
        TabHost tabHost = (TabHost) findViewById(IdRes.tabHostId); 
        // setup must run before any addTab call; passing the LocalActivityManager lets the host
        // also accept tabs whose content is an activity.
        tabHost.setup(getLocalActivityManager()); 
        // 按应用包名设置不同的标签页 
        
        if (DeviceInfo.getPackageName(context).equals("ect.emessager.main")) { 
 
            // 配置生成的tab
        	String tabIds[] = { "super", "free"}; 
            // tab titles
        	int tabTitleIds[] = { AppResources.superTabTitle, AppResources.freeTabTitle};
        	// tabIds, tabTitleIds, tabView, tabBackgrounds and tabContentIds are parallel: index i
        	// describes one tab, so they must share one length and order. Here index 0 is super
        	// and index 1 is free.
        	View tabView[] = { superTabView, freeTabView};
            int tabBackgrounds[] = { 
            		DrawableIds.superTabBackgroundId
            		, DrawableIds.freeTabBackgroundId};
            int tabContentIds[] = { 
            		IdRes.superContentMainId
            		, IdRes.freeContentMainId};
     
           // In this branch the super and free tab layouts are hidden.
           superTabLayout = (LinearLayout) findViewById(IdRes.superTabLayoutId); 
           superTabLayout.setVisibility(View.GONE);
           freeTabLayout = (LinearLayout) findViewById(IdRes.freeTabLayoutId); 
           freeTabLayout.setVisibility(View.GONE);
            // For i = 0 the loop inflates an indicator, gives its title view the super background
            // and title, and adds a tab with id super whose content is the view
            // superContentMainId.
            for (int i = 0; i < tabView.length; i++) { 
            	tabView[i] = LayoutInflater.from(this).inflate(LayoutIds.tabItemLayout, 
            			null); 
                TextView mTextView = (TextView) tabView[i]
                		.findViewById(IdRes.tabTitleId); 
                mTextView.setBackgroundResource(tabBackgrounds[i]); 
                mTextView.setText(tabTitleIds[i]); 
                TabSpec tabSpec = tabHost.newTabSpec(tabIds[i])
                		.setIndicator(tabView[i]).setContent(
                        tabContentIds[i]); 
                tabHost.addTab(tabSpec); 
            } 
        }else if (DeviceInfo.getPackageName(context).equals("ect.emessager.esms")) { 

            String tabIds[] = { "super", "free"}; 

            int tabTitleIds[] = { AppResources.superTabTitle, AppResources.freeTabTitle};
        	// Same two tabs as the branch above, but their content views are the ones specific to
        	// the .esms package.
        	View tabView[] = { superTabView, freeTabView};
            int tabBackgrounds[] = { 
            		DrawableIds.superTabBackgroundId
            		, DrawableIds.freeTabBackgroundId};
            int tabContentIds[] = { 
            		IdRes.superContentEsmsId
            		, IdRes.freeContentEsmsId};
             
            // Here the elite and super layouts are hidden instead.
            eliteTabLayout = (LinearLayout) findViewById(IdRes.eliteTabLayoutId); 
            eliteTabLayout.setVisibility(View.GONE);
            superTabLayout = (LinearLayout) findViewById(IdRes.superTabLayoutId); 
            superTabLayout.setVisibility(View.GONE);
            for (int i = 0; i < tabView.length; i++) { 
            	tabView[i] = LayoutInflater.from(this).inflate(LayoutIds.tabItemLayout, 
            			null); 
                TextView mTextView = (TextView) tabView[i]
                		.findViewById(IdRes.tabTitleId); 
                mTextView.setBackgroundResource(tabBackgrounds[i]); 
                mTextView.setText(tabTitleIds[i]); 
                TabSpec tabSpec = tabHost.newTabSpec(tabIds[i])
                		.setIndicator(tabView[i]).setContent(
                        tabContentIds[i]); 
                tabHost.addTab(tabSpec); 
            } 
        } else if (DeviceInfo.getPackageName(context).equals("ect.emessager.email")) {  //Email版本为四个标签
        	 
             // Four tabs in the order super, elite, public, free; the other four arrays follow the
             // same order, so tab index 2 is public.
             String tabIds[] = { "super", "elite", "public", "free"};  
             int tabTitleIds[] = { AppResources.superTabTitle, AppResources.eliteTabTitle,
            		 AppResources.publicTabTitle, AppResources.freeTabTitle}; 
         	 View tabView[] = { superTabView, eliteTabView, 
         			 publicTabView, freeTabView};  
             int tabBackgrounds[] = { 
             		DrawableIds.superTabBackgroundId
             		, DrawableIds.eliteTabBackgroundId
             		, DrawableIds.publicTabBackgroundId
             		, DrawableIds.freeTabBackgroundId}; 
             int tabContentIds[] = { 
             		IdRes.superContentEmailId
             		, IdRes.eliteContentEmailId
             		, IdRes.publicContentEmailId
             		, IdRes.freeContentEmailId}; 
             
            // This branch hides the elite and free layouts.
            eliteTabLayout = (LinearLayout) findViewById(IdRes.eliteTabLayoutId);
            eliteTabLayout.setVisibility(View.GONE);
            freeTabLayout = (LinearLayout) findViewById(IdRes.freeTabLayoutId);
            freeTabLayout.setVisibility(View.GONE);
             
            for (int i = 0; i < tabView.length; i++) { 
             	tabView[i] = LayoutInflater.from(this).inflate(LayoutIds.tabItemLayout, 
             			null); 
                 TextView mTextView = (TextView) tabView[i]
                 		.findViewById(IdRes.tabTitleId); 
                 mTextView.setBackgroundResource(tabBackgrounds[i]); 
                 mTextView.setText(tabTitleIds[i]); 
                 TabSpec tabSpec = tabHost.newTabSpec(tabIds[i])
                 		.setIndicator(tabView[i]).setContent(
                         tabContentIds[i]); 
                 tabHost.addTab(tabSpec); 
             } 
        } 
        // Selects the first tab, which is super in every branch; when no branch matched, the host
        // has no tabs to select.
        tabHost.setCurrentTab(0); 
        
        // 点击购买按钮
        Button buyButton = (Button) findViewById(IdRes.buyButtonId); 
        // The buy and close buttons are wired the same way for every package.
        ProductStoreListener buyListener = new ProductStoreListener(
                AboutProductActivity.this); 
        buyButton.setOnClickListener(buyListener); 
        // 关闭按钮(返回)
        Button closeButton = (Button) findViewById(IdRes.closeButtonId); 
        ProductCloseListener closeListener = new ProductCloseListener(
                AboutProductActivity.this); 
        closeButton.setOnClickListener(closeListener); 
    } 
 
    /**
     * Both overrides only call the superclass and add no behaviour.
     */
    @Override 
    protected void onResume() {
        super.onResume(); 
    } 
    
    @Override 
    protected void onDestroy() { 
        super.onDestroy(); 
    } 
 
}

/*
 * Composite setting row. The constructors read its subject, summaries, widget type, key and
 * default state from XML attributes. onFinishInflate then picks one of several layouts, wires its
 * radio button or checkbox and adds it as a child. updateSummary keeps the summary text in step
 * with the checked state and is called from setChecked and handleCheckedChanged, both of which
 * notify the OnSettingChangedListener.
 */
package ect.zalsadex.esecure.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.AttrIdHolder;
import ect.zalsadex.esecure.R;

/**
 * 设置项中使用的组合控件，此控件可以同时带有主题、摘要，未选中和选中时摘要
 * 也可能仅采纳主题项直接显示成和TextView一样
 */
public class MySettingRelativeLayout extends RelativeLayout {

	private TextView subjectView;// 主题控件显示主题
	private TextView summaryView;// 摘要控件显示摘要

	private CheckBox checkBox;// 开关控件
	private RadioButton radioButton;// 开关控件

	private RelativeLayout contentView;// 加载内容用

	private OnSettingChangedListener changeListener;// 当开关状态变化时的监听

	private String subject = "";// 主题
	private String summary = "";// 摘要
	private String summaryOn = "";// 选中时摘要
	private String summaryOff = "";// 未选中时摘要
	private String widgetType = null;// 类型：radiobutton、checkbox或none
	private boolean defaultChecked = false;// 默认是否选中

	private String key = ""; // 标记

	public MySettingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public MySettingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Indexes follow the order of AttrIdHolder.attrs, so cases 0 to 6 depend on that array.
		// Only attributes present in XML are visited; the others keep their field defaults.
		// getString can return null, which later checks allow for.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIdHolder.attrs);
		for (int i = 0; i < typedArray.getIndexCount(); i++) {
			int attr = typedArray.getIndex(i);
			switch (attr) {
			case 0:
				subject = typedArray.getString(attr);
				break;
			case 1:
				summary = typedArray.getString(attr);
				break;
			case 2:
				widgetType = typedArray.getString(attr);
				break;
			case 3:
				defaultChecked = typedArray.getBoolean(attr, defaultChecked);
				break;
			case 4:
				key = typedArray.getString(attr);
				break;
			case 5:
				summaryOn = typedArray.getString(attr);
				break;
			case 6:
				summaryOff = typedArray.getString(attr);
				break;
			default:
				break;
			}
		}
		typedArray.recycle();
	}

	@Override
	protected void onFinishInflate() {
		LayoutInflater layoutInflater = LayoutInflater.from(mContext);

		// A missing widget type counts as radiobutton.
		if ("radiobutton".equals(widgetType) || widgetType == null) {// 带主题开关的状态（默认）
			// Any non-empty general, on or off summary selects the layout with a summary line.
			if ((summary != null && !"".equals(summary))
					|| (summaryOn != null && !"".equals(summaryOn))
					|| (summaryOff != null && !"".equals(summaryOff))) {
				contentView = (RelativeLayout) layoutInflater.inflate(
						R.layout.my_relativelayout, null);
			} else {
				contentView = (RelativeLayout) layoutInflater.inflate(
						R.layout.my_relativelayout_n_summary, null);
			}
			radioButton = (RadioButton) contentView.findViewById(R.id.rdb_choice);
			// The default is set before any listener is attached, so the initial state never
			// reaches onSettingChanged.
			radioButton.setChecked(defaultChecked);
			radioButton
					.setOnCheckedChangeListener(new SettingSwitchListener(this));
		} else if ("checkbox".equals(widgetType)) {
			// The same test inverted: the no-summary checkbox layout is used only when all three
			// summaries are null or empty.
			if ((null == summary || "".equals(summary))
					&& (null == summaryOn || "".equals(summaryOn))
					&& (null == summaryOff || "".equals(summaryOff))) {
				contentView = (RelativeLayout) layoutInflater.inflate(
						R.layout.my_relativelayout_checkbox_no_summary, null);
			} else {
				contentView = (RelativeLayout) layoutInflater.inflate(
						R.layout.my_relativelayout_checkbox, null);
			}
			checkBox = (CheckBox) contentView.findViewById(R.id.cbk_choice);
			checkBox.setChecked(defaultChecked);
			checkBox.setOnCheckedChangeListener(new SettingCheckedListener(this));
			
		} else if ("none".equals(widgetType)) {
			contentView = (RelativeLayout) layoutInflater.inflate(
					R.layout.my_relativelayout_none, null);
		}
		// Views are looked up in whichever layout was inflated, and the summary is filled for the
		// default state before the row is attached.
		subjectView = (TextView) contentView.findViewById(R.id.txt_subject);
		summaryView = (TextView) contentView.findViewById(R.id.txt_summary);
		updateSummary(defaultChecked);
		subjectView.setText(subject == null ? "" : subject);
		this.addView(contentView);
	}

	public final boolean isChecked() {
		// With no radio button inflated, the state comes from the checkbox.
		if (null == radioButton) {
			return checkBox.isChecked();
		}
		return radioButton.isChecked();
	}

	/**
	 * 同步摘要：有通用摘要时直接显示通用摘要，否则按选中状态显示选中或未选中时摘要
	 */
	private void updateSummary(boolean checkedState){
		// The on and off texts are used only when the summary view exists and is not GONE, at
		// least one of them differs from "", and the general summary is null or empty. For
		// example, summary "" with summaryOn "On" shows "On" when checked and summaryOff when
		// unchecked.
		if (null != summaryView && summaryView.getVisibility() != GONE
				&& (!"".equals(summaryOn) || !"".equals(summaryOff))
				&& (null == summary || "".equals(summary))) {
			// 无通用摘要，按选中状态显示
			summaryView.setText(checkedState ? summaryOn : summaryOff);
		} else if (null != summaryView) {
			summaryView.setText(summary);
		}
	}
	

	public final void setChecked(boolean isChecked) {
		// The summary is updated first, then the switch, and the listener is told once. A row of
		// type none changes only its summary.
		updateSummary(isChecked);
		if (null != radioButton) {
			radioButton.setChecked(isChecked);
			if (null != changeListener) {
				changeListener.onSettingChanged(isChecked);
			}
		} else if (null != checkBox) {
			checkBox.setChecked(isChecked);
			if (null != changeListener) {
				changeListener.onSettingChanged(isChecked);
			}
		}
	}

	/** A tap on the radio button or checkbox itself: the summary follows and the listener hears it. */
	final void handleCheckedChanged(boolean isChecked) {
		updateSummary(isChecked);
		if (null != changeListener) {
			changeListener.onSettingChanged(isChecked);
		}
	}

	/**
	 * Only one listener is kept; a new call replaces it, and null stops notifications.
	 */
	public final void setChangeListener(OnSettingChangedListener listener) {
		this.changeListener = listener;
	}
}

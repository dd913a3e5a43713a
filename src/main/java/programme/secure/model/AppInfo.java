package programme.secure.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * A plain holder for one launchable app. The label and names start empty, while icon and
 * launchIntent stay null until set.
 */
public final class AppInfo {

	/**
	 * String 应用程序的名称
	 */
	private String label = "";

	/**
	 * String 包名
	 */
	private String packageName = "";

	/**
	 * String 类名
	 */
	private String activityName = "";

	/**
	 * 应用程序的图标
	 */
	private Drawable icon;

	/**
	 * Intent 意图
	 */
	private Intent launchIntent;

	/**
	 * int 标志
	 */
	private int flags;

	/**
	 * 提取label参数 获得应用程序名字
	 * @return
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * 设置label，去掉单引号
	 * @param label
	 */
	public final void setLabel(String label) {
		// Single quotes are removed, so "Bob's" is stored as "Bobs"; a null label throws.
		this.label = label.replace("'", "");
	}

	/**
	 * 返回包名
	 * @return
	 */
	public final String getPackageName() {
		return packageName;
	}

	/**
	 * 设置包名
	 * @param packageName
	 */
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * 获得程序图标
	 * @return
	 */
	public final Drawable getIcon() {
		return icon;
	}

	/**
	 * 设置程序图标
	 * @param drawable
	 */
	public final void setIcon(Drawable drawable) {
		icon = drawable;
	}

	/**
	 * 设置启动意图
	 * @param intent
	 */
	public final void setLaunchIntent(Intent intent) {
		launchIntent = intent;
	}

	/**
	 * 获得flags
	 * @return
	 */
	public final int getFlags() {
		return flags;
	}

	/**
	 * 设置flags
	 * @param flags
	 */
	public final void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * 获得类名
	 * @return
	 */
	public final String getActivityName() {
		return activityName;
	}

	/**
	 * 设置类名称
	 * @param activityName
	 */
	public final void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}

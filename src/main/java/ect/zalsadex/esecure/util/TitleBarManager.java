package ect.zalsadex.esecure.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import file.manager.util.FileOperation;

import ect.zalsadex.esecure.R;

/**
 * Custom title bar of the screens that request FEATURE_CUSTOM_TITLE: a title and a back icon. One
 * instance serves the screen last passed to getInstance.
 */
public final class TitleBarManager implements View.OnClickListener {

	private static TitleBarManager instance;
	private Context context;
	/** Run by the back icon in place of finishing the screen, while set. */
	private FileOperation callback;

	private TitleBarManager() {
	}

	public static TitleBarManager getInstance(Context context) {
		if (instance == null)
			instance = new TitleBarManager();
		// A new screen drops the callback set for the previous one, so its back icon finishes the
		// screen unless a new callback is set.
		if (instance.context != context)
			instance.callback = null;
		instance.context = context;
		return instance;
	}

	/** The back icon's drawable. */
	public static int getBackIconRes() {
		return R.drawable.title_back;
	}

	public void setTitleRes(int resId) {
		setTitle(context.getString(resId));
	}

	public void setTitle(CharSequence title) {
		// The context must be an Activity that requested FEATURE_CUSTOM_TITLE before its content
		// view was set.
		Window window = ((Activity) context).getWindow();
		window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		TextView titleView = (TextView) window.findViewById(R.id.title_text);
		// Without the custom layout there is no title view, so the icon is left without a click
		// handler.
		if (titleView == null)
			return;
		titleView.setText(title);
		ImageView icon = (ImageView) window.findViewById(R.id.title_icon);
		icon.setBackgroundResource(getBackIconRes());
		icon.setOnClickListener(this);
	}

	public void setCallback(FileOperation callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View view) {
		if (callback != null) {
			callback.execute();
			return;
		}
		((Activity) context).finish();
		// This must follow finish() so the back slide replaces the default exit animation.
		TransitionAnimator.playTransition(context, TransitionAnimator.TYPE_BACK);
	}
}

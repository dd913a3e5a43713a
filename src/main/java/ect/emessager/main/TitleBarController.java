/*
 * A singleton that fills in the custom window title of the current activity. It sets the title
 * text and chooses a back icon by locale, and clicking that icon finishes the activity. Each
 * getInstance call replaces the shared static context, and setTitle and the back listener cast
 * that context to Activity. So getInstance must be called with the current Activity before
 * setTitle.
 */
package ect.emessager.main;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import ect.emessager.serve.DrawableIds;
import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public final class TitleBarController {

	private TextView titleView;
	private ImageView icon;
	private String titleText = "";
	private static TitleBarController instance = null;

	static Context context;

	public static TitleBarController getInstance(Context c) {
		context = c;
		if (instance == null)
			instance = new TitleBarController();
		return instance;
	}

	private TitleBarController() {

	}

	/**
	 * The custom title layout only appears if the activity requested FEATURE_CUSTOM_TITLE before
	 * setting its content view.
	 */
	public final void setTitle(int titleId) {
		((Activity) context).getWindow().setFeatureInt(
				Window.FEATURE_CUSTOM_TITLE, LayoutIds.customTitle);

		titleView = (TextView) ((Activity) context).getWindow().findViewById(
				IdRes.titleText);
		titleView.setText(context.getResources().getString(titleId));

		icon = (ImageView) ((Activity) context).getWindow().findViewById(
				IdRes.titleIcon);

		// Locale.CHINA and Locale.TAIWAN both have the language "zh", so any Chinese locale gets
		// the Chinese back icon.
		if (Locale.getDefault().getLanguage()
				.equals(Locale.CHINA.getLanguage())
				|| Locale.getDefault().getLanguage()
						.equals(Locale.TAIWAN.getLanguage()))
			icon.setBackgroundResource(DrawableIds.backIconChinese);
		else
			icon.setBackgroundResource(DrawableIds.backIcon);

		icon.setOnClickListener(new TitleBarBackListener(this));
	}

}

/*
 * Opens the user agreement from the help screen. A click builds an ACTION_VIEW intent from a link
 * string resource and starts it. The resource is chosen by the device's default language.
 */
package ect.zalsadex.esecure;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

/**
 * 点击用户协议之后的监听
 */
final class AgreementLinkListener implements View.OnClickListener {

	final ImageHelpActivity activity;

	AgreementLinkListener(ImageHelpActivity helpActivity) {
	activity = helpActivity;
	}

	public final void onClick(View v) {
		// Locale.CHINA and Locale.TAIWAN both report the language "zh", so every Chinese-language
		// device gets link01 and every other device gets link02.
		if (!Locale.getDefault().getLanguage()
				.equals(Locale.CHINA.getLanguage())
				&& !Locale.getDefault().getLanguage()
						.equals(Locale.TAIWAN.getLanguage())) {
			final Uri uri = Uri.parse(activity
					.getString(R.string.user_agreement_introduction_link02));
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(uri);
			activity.startActivity(intent);
			return; 
		} else {
			final Uri uri = Uri.parse(activity
					.getString(R.string.user_agreement_introduction_link01));
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(uri);
			activity.startActivity(intent);
		}
	}
}

/*
 * Opens the user agreement page in whatever viewer the system picks for ACTION_VIEW, choosing
 * between two link resources by the device's default language.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ect.zalsadex.esecure.R;

import java.util.Locale;

/**
 * @class name：ect.zalsadex.esecure.ui.AgreementLinkListener 
 * @description user agreement linkage
 */
final class AgreementLinkListener implements View.OnClickListener {
	final AboutActivity activity;

	AgreementLinkListener(AboutActivity aboutActivity) {
		activity = aboutActivity;
	}

	@Override
	public final void onClick(View v) {
		// Locale.CHINA and Locale.TAIWAN share one language code, so any Chinese default locale
		// gets link01 and every other language gets link02.
		if (Locale.getDefault().getLanguage()
				.equals(Locale.CHINA.getLanguage())
				|| Locale.getDefault().getLanguage()
						.equals(Locale.TAIWAN.getLanguage())) {
			Uri uri = Uri.parse(activity
					.getString(R.string.user_agreement_introduction_link01));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.startActivity(intent);
		} else {
			Uri uri = Uri.parse(activity
					.getString(R.string.user_agreement_introduction_link02));
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(uri);
			activity.startActivity(intent);
		}
	}
}

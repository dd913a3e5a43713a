/*
 * Shows two underlined, clickable labels. Each label wraps its fixed text in a click span and an
 * underline span covering the whole string. The click spans are ConsumeEmoneySpan and
 * GetEmoneySpan, each built with this activity, and what a tap does is defined there.
 */
package zalsadex.main.store.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import ect.emessager.serve.IdRes;
import ect.emessager.serve.LayoutIds;

public class InputPersentCodeActivity extends Activity {
	private final static String link_use = "积分用途查看";
	private final static String link_rule = "积分规则查看";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.input_persent_code);
		TextView linkConsumeEmoney = (TextView) findViewById(IdRes.consume_emoney_link);
		SpannableString ss = new SpannableString(link_use);
		ConsumeEmoneySpan clickSpan = new ConsumeEmoneySpan(this);
		// EXCLUSIVE_INCLUSIVE lets the click span grow over text inserted at its end. The
		// underline, marked EXCLUSIVE_EXCLUSIVE, would not grow.
		ss.setSpan(clickSpan, 0, link_use.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		UnderlineSpan underline = new UnderlineSpan();
		ss.setSpan(underline, 0, link_use.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		linkConsumeEmoney.setText(ss);
		// ClickableSpan taps are only delivered when the text view uses LinkMovementMethod.
		linkConsumeEmoney.setMovementMethod(LinkMovementMethod.getInstance());
		TextView linkGetEmoney = (TextView) findViewById(IdRes.get_emoney_link);
		// The variable is reused for the second label, since the first string has already been
		// handed to setText.
		ss = new SpannableString(link_rule);
		ClickableSpan clickSpanGet = new GetEmoneySpan(this);
		ss.setSpan(clickSpanGet, 0, link_rule.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		underline = new UnderlineSpan();
		ss.setSpan(underline, 0, link_rule.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkGetEmoney.setText(ss);
		linkGetEmoney.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}

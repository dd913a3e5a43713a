/*
 * Screen for choosing between transmission encryption and the default encryption key. onCreate
 * wires both rows and both radio buttons to one click listener and gives each button a check
 * listener; onResume sets the title and checks the button for the mode saved under
 * ESECURE_KEY_0009; saveEncryptMode checks a button and stores its mode.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.util.TransitionAnimator;

public class TransmissionEncrypt extends SuperActivity {
	/**
	 * @description checkbox for transmission encryption
	 */
	RadioButton transmissionCheckBox;
	/**
	 * @description checkbox for default key encryption
	 */
	RadioButton defaultKeyCheckBox;
	/**
	 * @description relative layout for transmission encryption
	 */
	private RelativeLayout transmissionLayout;
	/**
	 * @description relative layout for default encrypt key
	 */
	private RelativeLayout defaultKeyLayout;
	/**
	 * @description activity context
	 */
	private Context context = this;
	/**
	 * @description click listener
	 */
	View.OnClickListener clickListener = new TransmissionClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The custom title feature and theme come before super.onCreate and setContentView, since
		// window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setTheme(R.style.pref_title_bar); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transmission_encrypt);
		transmissionLayout = (RelativeLayout) this
				.findViewById(R.id.rel_transmission_encrypt);
		defaultKeyLayout = (RelativeLayout) this
				.findViewById(R.id.rel_default_encrypt_key);
		transmissionCheckBox = (RadioButton) this
				.findViewById(R.id.ckb_transmission_encrypt);
		defaultKeyCheckBox = (RadioButton) this
				.findViewById(R.id.ckb_default_encrypt_key);
		transmissionCheckBox.setOnClickListener(clickListener);
		transmissionLayout.setOnClickListener(clickListener);
		defaultKeyLayout.setOnClickListener(clickListener);
		defaultKeyCheckBox.setOnClickListener(clickListener);
		transmissionCheckBox
				.setOnCheckedChangeListener(new TransmissionEncryptCheckListener(
						this));
		defaultKeyCheckBox
				.setOnCheckedChangeListener(new DefaultEncryptKeyCheckListener(
						this));
	}

	/**
	 * Checks the given button and saves the selected encryption mode.
	 */
	static void saveEncryptMode(RadioButton button, int mode) {
		// onResume maps a stored 0 to the transmission button and 1 to the default key button.
		button.setChecked(true);
		PrefsStore.saveInt("ESECURE_KEY_0009", mode);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TitleBarManager.getInstance(context).setTitle(getString(R.string.transmission_encrypt_title));
		// -1 means no saved mode; it and any value other than 0 or 1 fall to the default key
		// button, e.g. a stored 5 shows default key checked.
		int mode = PrefsStore.getInt("ESECURE_KEY_0009", -1);
		switch (mode) {
		case 0:
			// If the state changes, setChecked runs the attached check listener just as a tap
			// would.
			transmissionCheckBox.setChecked(true);

			break;
		case 1:
			defaultKeyCheckBox.setChecked(true);
			
			break;
		default:
			defaultKeyCheckBox.setChecked(true);
			break;
		}
	}

	/**
	 * Here we implements back button can finish activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Back finishes the activity and swaps in the return transition; the event still goes on
		 // to super afterwards.
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 TransmissionEncrypt.this.finish();
			 TransitionAnimator.playTransition(TransmissionEncrypt.this, TransitionAnimator.fadeScaleSetReturnAnims);
		 }
		return super.onKeyDown(keyCode, event);
	}
}

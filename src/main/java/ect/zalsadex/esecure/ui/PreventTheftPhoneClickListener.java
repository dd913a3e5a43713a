/*
 * One listener shared by the three hub buttons. It picks the screen to open from the clicked
 * view's id and then plays the scale-and-fade transition.
 */
package ect.zalsadex.esecure.ui;

import android.content.Intent;
import android.view.View;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.util.TransitionAnimator;

/**
 * Buttons of the anti-theft hub: control password, safety phone, remote control (the screens of the
 * settings menu's anti-theft buttons).
 */
final class PreventTheftPhoneClickListener implements View.OnClickListener {
    final PreventTheftPhone activity;

    PreventTheftPhoneClickListener(PreventTheftPhone activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_control_password_item:
            activity.startActivity(new Intent(activity, ChoicePreventThiefPassword.class));
            break;
        case R.id.btn_prevent_thief_item:
            activity.startActivity(new Intent(activity, PreventThiefPhone.class));
            break;
        case R.id.btn_remote_control_item:
            activity.startActivity(new Intent(activity, EasyPreventTheft.class));
            break;
        default:
            break;
        }
        // Runs after every click, including an id that matches no case, where no screen starts but
        // the transition still plays.
        TransitionAnimator.playTransition(activity, TransitionAnimator.scaleAlphaSetAnims);
    }
}

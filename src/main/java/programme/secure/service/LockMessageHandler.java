/*
 * Turns message codes from the monitor thread into screens on the handler's own thread: code 2
 * opens the password prompt, code 3 opens the uninstall-lock screen, and other codes do nothing.
 */
package programme.secure.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import programme.secure.ui.PasswordEnter;
import programme.secure.ui.UnstallLockActivity;

final class LockMessageHandler extends Handler {

    final BootStrapStartUpService service;

    LockMessageHandler(BootStrapStartUpService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                Intent passwordIntent = new Intent(service, PasswordEnter.class);
                // The start comes from a service context rather than an activity, so the activity
                // is launched in a new task.
                passwordIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(passwordIntent);
                break;
            case 3:
                Intent intent = new Intent(service, UnstallLockActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(intent);
                break;
            default:
        }
        super.handleMessage(msg);
    }

}

/*
 * Turns tilt readings from values[0] into DPAD left or right key presses sent through
 * FileManager.sendKeyCode.
 */
package file.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;

final class TiltSensorListener implements SensorEventListener {
    final FileManager fileManager;

    TiltSensorListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onSensorChanged(SensorEvent sensorEvent) {
        long ts = sensorEvent.timestamp;
        float tilt = sensorEvent.values[0];
        // Timestamps are nanoseconds, so readings within 250 ms of the last near-level reading are
        // ignored; only readings under 3 in magnitude move that time forward.
        if (ts > fileManager.lastTiltTime + 250000000L) {
            if (Math.abs(tilt) < 3F) {
                fileManager.lastTiltTime = sensorEvent.timestamp;
                fileManager.lastTilt = tilt;
            }
            // Fires only after a near-level reading and above 3.7, so one tilt sends one key;
            // positive sends DPAD_LEFT, negative DPAD_RIGHT.
            if (!(Math.abs(fileManager.lastTilt) > 3F) && Math.abs(tilt) > 3.7) {
                // Trace: a level 0.5 stores lastTilt 0.5; a later 4.2 passes (0.5 is not above 3,
                // 4.2 is above 3.7) and sends DPAD_LEFT; lastTilt becomes 4.2, so nothing fires
                // until a level reading comes again.
                if (tilt > 0.0F) {
                    FileManager.sendKeyCode(fileManager, KeyEvent.KEYCODE_DPAD_LEFT);
                } else {
                    FileManager.sendKeyCode(fileManager, KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                fileManager.lastTilt = tilt;
            }
        }
    }

    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}

package file.manager;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class TiltSensorListener implements SensorEventListener {
    final FileManager fileManager;

    TiltSensorListener(FileManager manager) {
        fileManager = manager;
    }

    public final void onSensorChanged(SensorEvent sensorEvent) {
        long ts = sensorEvent.timestamp;
        float tilt = sensorEvent.values[0];
        // Events within 250,000,000 ns (0.25 s) of the last accepted reading are ignored.
        if (ts > fileManager.lastTiltTime + 250000000L) {
            // Readings under 3 count as near level and re-arm the trigger.
            if (Math.abs(tilt) < 3F) {
                fileManager.lastTiltTime = sensorEvent.timestamp;
                fileManager.lastTilt = tilt;
            }
            // Fires only after a near-level reading and above 3.7, so one tilt sends one key;
            // positive sends 21, negative 22.
            if (!(Math.abs(fileManager.lastTilt) > 3F) && Math.abs(tilt) > 3.7) {
                if (tilt > 0.0F) {
                    FileManager.sendKeyCode(fileManager, 21);
                } else {
                    FileManager.sendKeyCode(fileManager, 22);
                }
                fileManager.lastTilt = tilt;
            }
        }
    }

    public final void onAccuracyChanged(Sensor sensor, int i) {
    }
}

/*
 * Prepares a drag when a selection starts: it marks a move in progress and captures fileData as
 * the pending selection that FileMoveHandler reads on drop.
 */
package file.manager;

import android.hardware.SensorManager;

final class SelectionStartListener implements SelectionListener {
    final FileManager fileManager;

    SelectionStartListener(FileManager manager) {
        this.fileManager = manager;
    }

    public final void onSelectionStart() {
        fileManager.moveInProgress = true;
        fileManager.pendingSelection = this.fileManager.fileData;
        // Tilt is listened to only when the tag bar does not hold exactly one tag; FileMoveHandler
        // unregisters it on drop.
        if (fileManager.tagLayout.getChildCount() != 1) {
            this.fileManager.sensorRegistered = true;
            this.fileManager.sensorManager.registerListener(this.fileManager.tiltListener, this.fileManager.tiltSensor, SensorManager.SENSOR_DELAY_NORMAL);
            this.fileManager.lastTilt = 0.0F;
        }
    }
}

/*
 * Moves the path tab selection to position i on a position change, but only when i2 is positive.
 */
package file.manager;

final class ScrollChangeListener implements OnPositionChangedListener {
    final FileManager fileManager;

    ScrollChangeListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onPositionChanged(int i, int i2) {
        if (i2 > 0) {
            this.fileManager.pathTabs.select(i, -1);
        }
    }
}

package file.manager;

/**
 * Selects the tab for position i on every position change, then tells FileManager.
 */
final class ScrollToTopListener implements OnPositionChangedListener {
    final FileManager fileManager;

    ScrollToTopListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onPositionChanged(int i, int i2) {
        this.fileManager.pathTabs.select(i, -1);
        FileManager.notifyPositionChanged();
    }
}

package file.manager;

/**
 * After the path bar is rebuilt, scrolls it to segment i, then tells FileManager.
 */
final class PathRebuildListener implements OnPositionChangedListener {
    final FileManager fileManager;

    PathRebuildListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onPositionChanged(int i, int i2) {
        // Only the segment index is used; the segment count i2 is ignored.
        this.fileManager.pathTabs.select(i, -1);
        FileManager.notifyPositionChanged();
    }
}

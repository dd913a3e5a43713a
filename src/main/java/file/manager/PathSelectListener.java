/*
 * When path segment i is chosen, shows the directory stored at that position in pathHistory and
 * marks the same index current in pathBar.
 */
package file.manager;

final class PathSelectListener implements PathChangeListener {
    final FileManager fileManager;

    PathSelectListener(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public final void onPathSelected(int i) {
        String path = this.fileManager.pathHistory.getPath(i);
        // Choosing the path already shown does nothing, so the list is not reloaded and keeps its
        // position.
        if (!this.fileManager.getCurrentPath().equals(path)) {
            this.fileManager.showDirectory(path, false);
            this.fileManager.pathBar.setCurrent(i);
        }
    }
}

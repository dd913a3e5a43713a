package file.manager;

/**
 * Told when a segment of the path bar is tapped.
 */
interface PathChangeListener {
    /**
     * position identifies the tapped segment; unlike OnPositionChangedListener, no segment count
     * is passed.
     */
    void onPathSelected(int position);
}

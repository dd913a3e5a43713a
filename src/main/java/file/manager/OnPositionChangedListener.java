package file.manager;

/**
 * Told when the current segment of the path bar moves: its index and the number of segments.
 */
interface OnPositionChangedListener {
    /**
     * Implementations may ignore count; PathRebuildListener uses only the position.
     */
    void onPositionChanged(int position, int count);
}

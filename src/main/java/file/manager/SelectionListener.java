package file.manager;

/**
 * Told when a drag starts in the grid.
 */
interface SelectionListener {
    /**
     * Called when a drag begins; it carries no position or item.
     */
    void onSelectionStart();
}

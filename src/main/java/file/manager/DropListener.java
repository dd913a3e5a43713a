package file.manager;

/**
 * Told when a dragged item is dropped: its index and the index it was dropped on, or -1.
 */
interface DropListener {
    /**
     * Implementations must accept to == -1, a drop that lands on no item.
     */
    void onDrop(int from, int to);
}

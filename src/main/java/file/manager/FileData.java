package file.manager;

import java.util.ArrayList;

/**
 * One tab of the browser: the folder it shows, its listing and the indices selected in it.
 */
public final class FileData {
    ArrayList<FileItem> items;
    /**
     * These are positions in items. They must be cleared whenever items is replaced, as setItems
     * does.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
    String path;
    /**
     * False while the tab shows search results, which take no actions from the bottom bar.
     */
    boolean selectionEnabled = true;

    /**
     * The list is kept as passed, not copied.
     */
    public FileData(ArrayList<FileItem> items, String path) {
        this.items = items;
        this.path = path;
    }
}

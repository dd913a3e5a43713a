/*
 * Dialog that lists file libraries as an expandable list of named groups, each holding stored
 * paths. The constructor keeps the caller's two lists by reference, so every add, remove or rename
 * done by the listeners it wires up changes those lists directly. It also sets the static
 * fileManager and closedText that the listeners read, so a dialog must be built before any of them
 * runs.
 */
package file.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import ect.zalsadex.esecure.R;

import java.util.ArrayList;

public final class LibraryDialog extends Dialog
        implements DialogInterface {

    static String closedText;
    static FileManager fileManager;
    // Mode flag: '\0' means a group click adds the selected paths to that
    // library; any other value makes a child click open or select the entry.
    public char mode = '\0';
    /**
     * The path GroupClickListener adds when not in select mode; this class never sets it.
     */
    String selectedPath;
    private Button addButton;
    private Button cancelButton;
    /**
     * groupNames.get(i) names the group whose paths are childPaths.get(i); every change must keep
     * the two lists the same length and order.
     */
    ArrayList<String> groupNames;
    ArrayList<ArrayList<String>> childPaths;
    RelativeLayout layout;
    ExpandableListView listView;
    LibraryAdapter adapter;

    public LibraryDialog(FileManager manager,
            ArrayList<String> names,
            ArrayList<ArrayList<String>> paths) {

        super(manager);
        groupNames = names;
        childPaths = paths;
        fileManager = manager;
        closedText = fileManager.getString(R.string.file_manager_closed);
        layout = (RelativeLayout) manager.getLayoutInflater()
                .inflate(R.layout.file_manager_filelibs, null);
        listView = (ExpandableListView) layout.findViewById(R.id.expandableListView);
        adapter = new LibraryAdapter(this);
        listView.setAdapter(adapter);
        setTitle((fileManager.getString(R.string.file_manager_file_storage)));
        setContentView(layout);
        listView.setOnGroupClickListener(new GroupClickListener(this, manager));
        listView.setOnChildClickListener(new ChildClickListener(this, manager));
        listView.setOnItemLongClickListener(new LibraryLongClickListener(this, manager));
        addButton = (Button) layout.findViewById(R.id.libsadd);
        addButton.setOnClickListener(new AddClickListener(this, manager));
        cancelButton = (Button) layout.findViewById(R.id.libscancel);
        cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Removes the name and its paths at one index; DeleteItemListener refreshes the adapter after
     * calling this.
     */
    public final void removeGroup(int i) {
        groupNames.remove(i);
        childPaths.remove(i);
    }
}

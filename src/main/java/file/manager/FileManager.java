package file.manager;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.util.PrefsStore;
import ect.zalsadex.esecure.util.TitleBarManager;
import ect.zalsadex.esecure.view.AlertDialogBuilder;

import file.manager.crypt.FileCipher;
import file.manager.sqlite.FileContentProvider;
import file.manager.util.DialogFactory;
import file.manager.util.FileMover;
import file.manager.util.FileStringUtils;
import file.manager.util.FileTypes;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The file browser. Each tab holds a FileData (a folder's listing and its selection), shown as a
 * list or a grid under the path bar; the menu panel opens the panels that act on selected items.
 * Worker threads report to the UI through messageHandler (codes in FileManagerHandler).
 */
public class FileManager extends SuperActivity implements CompoundButton.OnCheckedChangeListener {

    /** Ids of the menu panel, the action panels and the bottom bar, all handled by MenuClickListener. */
    private static final int[] MENU_IDS = {R.id.opttag, R.id.File_Manager_opttag, R.id.File_Manager_optmenu,
            R.id.File_Manager_optrefresh, R.id.optmultfile, R.id.optup, R.id.opthistory, R.id.File_Manager_optup,
            R.id.File_Manager_opthistory, R.id.optmenu, R.id.File_Manager_optmultfile_delete_2, R.id.optrefresh,
            R.id.file_unentry_btn_list_entryall, R.id.file_unentry_btn_list_entry, R.id.file_unentry_btn_list_canel,
            R.id.file_unentry_btn_list_entryall_delete, R.id.file_unentry_btn_list_entry_delete,
            R.id.file_unentry_btn_list_canel_delete, R.id.file_entry_btn_list_entry, R.id.file_entry_btn_list_entryall,
            R.id.file_entry_btn_list_canel, R.id.file_entry_btn_list_entry_hit, R.id.file_entry_btn_list_entryall_hit,
            R.id.file_entry_btn_list_canel_hit, R.id.file_entry_btn_list_entry_hit_canel,
            R.id.file_entry_btn_list_entryall_hit_canel, R.id.file_entry_btn_list_canel_hit_canel};

    /** Select mode: the listing shows check marks and taps select items. */
    static boolean selectMode = false;
    /**
     * Static, so the value outlives this screen.
     */
    static boolean decryptSelectMode = false;
    static boolean encryptSelectMode = false;
    /** Stops a running clean-up of the temp folder. */
    public static boolean cancelled = false;
    /** Set once secure photos has been opened; nothing reads it. */
    public static boolean securePhotosOpened = false;
    static Notification progressNotification;
    static NotificationManager notificationManager;

    public Handler messageHandler;
    FileData fileData;
    /**
     * This is the same list object as fileData.items once setItems or applyTag has run.
     */
    ArrayList<FileItem> fileItems;
    /**
     * This is the same list as fileItems, not a copy.
     */
    ArrayList<FileItem> deleteEntries;
    FileListAdapter fileAdapter;
    /**
     * fileAdapter always points at one of these two, chosen by tagMode.
     */
    FileListAdapter listAdapter;
    FileListAdapter gridAdapter;
    /**
     * Shared by the delete and encrypt threads. Each confirm path resets it to 0 before starting
     * its thread.
     */
    int processedCount = 0;
    /**
     * Counted up by DecryptFilesThread and reset by DecryptAllConfirmListener.
     */
    int decryptCount = 0;
    /** Set by onKeyMismatch: a file did not open with the stored key and waits for its password. */
    boolean keyMismatch = false;

    View deletePanel;
    View encryptPanel;
    View decryptPanel;
    View hidePanel;
    View unhidePanel;
    View menuPanel;
    View bottomBar;
    ImageView menuButton;
    Button readWriteButton;

    /** 1 list, 2 grid. */
    int tagMode = 1;
    AbsListView currentListView;
    AbsListView fileListView;
    DDGridView gridView;

    Dialog newDirectoryDialog;
    EditText nameInput;
    boolean createFolder = true;

    FileOperations fileOperations;
    /**
     * renameFile and setPermission start their processes through this.
     */
    final FileMover shell = new FileMover(Runtime.getRuntime());
    final Permissions permissions = new Permissions();
    final FileBatch encryptTask = new FileBatch();

    boolean searching = false;
    SearchTask searchTask;
    View searchProgress;
    View searchBar;
    View searchResultView;
    TextView searchStatusText;
    String searchStatus = "";
    ArrayList<FileItem> searchResults = new ArrayList<FileItem>();
    Dialog searchDialog;

    SettingsPanel settingsPanel;
    boolean settingsShown = false;
    boolean showSize;
    boolean showDate;
    boolean rootMode;
    /** Deleted files are overwritten first (the shredder). */
    boolean shred = false;

    final Selection selection = new Selection();
    /**
     * This is the same object as selection, not a second one.
     */
    final Selection selectionState = selection;
    FileItem selectedItem;

    TextView selectedTag;
    ViewGroup tagLayout;
    final ArrayList<FileData> tagList = new ArrayList<FileData>();
    PathBar pathBar;
    PathBar pathHistory;
    PathBar pathTabs;
    String baseDirectory;

    boolean moveInProgress = false;
    FileData pendingSelection;
    String sourcePath;
    String targetPath;
    SensorManager sensorManager;
    Sensor tiltSensor;
    TiltSensorListener tiltListener;
    boolean sensorRegistered = false;
    float lastTilt;
    long lastTiltTime;

    String okText;
    String cancelText;
    final ArrayList<String> libraryNames = new ArrayList<String>();
    final ArrayList<ArrayList<String>> libraryPaths = new ArrayList<ArrayList<String>>();

    @Override
    protected void onCreate(Bundle icicle) {
        // A window feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setTheme(R.style.pref_title_bar);
        super.onCreate(icicle);
        setContentView(R.layout.file_manager);
        // select mode is static: a screen left in it must not open the next one in it
        selectMode = false;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        okText = getString(R.string.okay_action);
        cancelText = getString(R.string.cancel_action);
        // Created before any listener or thread that reports through it.
        messageHandler = new FileManagerHandler(this);
        fileOperations = new FileOperations(this);
        showSize = PrefsStore.getBoolean("file_manager_show_size", true);
        showDate = PrefsStore.getBoolean("file_manager_show_date", false);
        rootMode = PrefsStore.getBoolean("file_manager_root_mode", false);
        loadLibraries();

        deletePanel = findViewById(R.id.file_manager_delete_panel);
        encryptPanel = findViewById(R.id.file_manager_entry_panel);
        decryptPanel = findViewById(R.id.file_manager_unentry_panel);
        hidePanel = findViewById(R.id.file_manager_hit_panel);
        unhidePanel = findViewById(R.id.file_manager_hit_cancel_panel);
        menuPanel = findViewById(R.id.file_manager_menu_panel);
        bottomBar = findViewById(R.id.file_manager_bottom_bar);
        menuButton = (ImageView) findViewById(R.id.optmenu);
        searchBar = findViewById(R.id.file_manager_search_bar);
        searchProgress = findViewById(R.id.file_manager_search_progress);
        searchStatusText = (TextView) findViewById(R.id.file_manager_search_status);
        searchResultView = findViewById(R.id.file_manager_search_results);
        MenuClickListener menuListener = new MenuClickListener(this);
        // Every id must exist in file_manager, or findViewById returns null and this throws.
        for (int id : MENU_IDS) {
            findViewById(id).setOnClickListener(menuListener);
        }
        findViewById(R.id.file_manager_new_tab).setOnClickListener(new OpenClickListener(this));
        findViewById(R.id.file_manager_search).setOnClickListener(new SearchToggleListener(this));
        findViewById(R.id.file_manager_libraries).setOnClickListener(new ActionClickListener(this));
        readWriteButton = (Button) findViewById(R.id.file_manager_read_write);
        readWriteButton.setOnClickListener(new ReadWriteToggleListener(this));
        tagLayout = (ViewGroup) findViewById(R.id.file_manager_tags);
        // All three names refer to one PathBar.
        pathBar = pathHistory = pathTabs = new PathBar(this);

        View newItemView = getLayoutInflater().inflate(R.layout.file_manager_new, null);
        nameInput = (EditText) newItemView.findViewById(R.id.file_manager_new_name);
        ((CompoundButton) newItemView.findViewById(R.id.file_manager_new_folder)).setOnCheckedChangeListener(this);
        // Built once and reused. createNewDirectory clears the name before each showing.
        newDirectoryDialog = new AlertDialogBuilder(this).setView(newItemView)
                .setPositiveButton(okText, new CreateFileListener(this))
                .setNegativeButton(cancelText, new ClearInputListener(this)).create();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        tiltSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        tiltListener = new TiltSensorListener(this);

        baseDirectory = Environment.getExternalStorageDirectory().getPath();
        Intent intent = getIntent();
        if (intent.getStringExtra("path") != null) {
            // Secure photos opens one folder: in the grid, or in the list the first time.
            baseDirectory = intent.getStringExtra("path");
            tagMode = intent.getStringExtra("show_list") == null ? 2 : 1;
        }
        // fileData must exist before the adapters are built on it.
        fileData = new FileData(new ArrayList<FileItem>(), baseDirectory);
        fileListView = (ListView) findViewById(R.id.file_manager_list);
        gridView = (DDGridView) findViewById(R.id.file_manager_grid);
        listAdapter = new FileListAdapter(this, fileData, 1);
        gridAdapter = new FileGridAdapter(this, fileData);
        listAdapter.setCallback(new FileManagerCallback(this));
        gridAdapter.setCallback(new FileManagerCallback(this));
        listAdapter.setListView(fileListView);
        gridAdapter.setListView(gridView);
        fileListView.setAdapter(listAdapter);
        gridView.setAdapter(gridAdapter);
        FileItemClickListener itemClickListener = new FileItemClickListener(this);
        fileListView.setOnItemClickListener(itemClickListener);
        gridView.setOnItemClickListener(itemClickListener);
        fileListView.setOnItemLongClickListener(new FileLongClickListener(this));
        gridView.selectionListener = new SelectionStartListener(this);
        gridView.dropListener = new FileMoveHandler(this);
        // fileAdapter is set here. addTag lists the folder through fileAdapter, so this call must
        // come first.
        setTagMode(tagMode);
        // selectedTag is still null, so the first tab is applied directly and selectedTag is set.
        addTag(this, fileData);
        refreshViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TitleBarManager.getInstance(this).setTitleRes(R.string.esecure_function_0_4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Libraries are saved on every pause, not only on exit.
        saveLibraries();
    }

    @Override
    protected void onDestroy() {
        if (searchTask != null) {
            searchTask.destroy();
        }
        // The icon loader threads of both adapters are stopped, whichever view is showing.
        listAdapter.loaderThread.interrupt();
        gridAdapter.loaderThread.interrupt();
        super.onDestroy();
    }

    /**
     * Back goes up one folder; in the start folder it asks before leaving.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        String parent = new File(getCurrentPath()).getParent();
        // getParent is null only at the root. The start folder asks before leaving even when it
        // has a parent.
        if (parent != null && !getCurrentPath().equals(baseDirectory)) {
            showDirectory(parent, true);
        } else {
            ExitConfirmListener listener = new ExitConfirmListener(this);
            new AlertDialogBuilder(this).setTitle(getString(R.string.file_manager_exit))
                    .setPositiveButton(okText, listener).setNegativeButton(cancelText, listener).create().show();
        }
        // Returning true consumes back, so the activity never finishes by itself here.
        return true;
    }

    /**
     * Request 2 is the viewer of a decrypted copy: once it is closed, the temp folder is emptied.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The temp folder is emptied for request 2 whatever the result code.
        if (requestCode == 2) {
            new ClearDirectoryThread(this).start();
        }
    }

    /** The folder check box of the new-item dialog. */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        createFolder = checked;
    }

    void setTagMode(int mode) {
        tagMode = mode;
        // fileAdapter and currentListView always switch together. scrollToPosition relies on
        // currentListView.
        fileAdapter = mode == 2 ? gridAdapter : listAdapter;
        currentListView = mode == 2 ? gridView : fileListView;
        gridView.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        fileListView.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);
        fileAdapter.setData(fileData);
        fileAdapter.notifyDataSetChanged();
    }

    String getCurrentPath() {
        return fileData.path;
    }

    ArrayList<FileItem> getFileItems() {
        return fileItems;
    }

    ArrayList<Integer> getSelectedIndices() {
        return fileData.selectedIndices;
    }

    /**
     * Opens the folder (a file's own folder, scrolled to it) and leaves the search results;
     * updateBar moves the path bar to it.
     */
    void showDirectory(String path, boolean updateBar) {
        File file = new File(path);
        // A file path opens its parent folder, and the loop below scrolls to the file.
        String folder = file.isDirectory() ? path : file.getParent();
        // A running search is destroyed and dropped before the folder is listed.
        if (searchTask != null) {
            searchTask.destroy();
            searchTask = null;
        }
        searching = false;
        searchBar.setVisibility(View.GONE);
        searchResultView.setVisibility(View.GONE);
        fileData.selectionEnabled = true;
        bottomBar.setVisibility(View.VISIBLE);
        loadDirectory(folder, false);
        if (updateBar) {
            pathBar.setPath(folder);
        }
        selectedTag.setText(FileStringUtils.getLastSegment(folder));
        // Only a file path can match, since a folder is not in its own listing. For a folder path
        // nothing scrolls.
        for (int i = 0; i < fileItems.size(); i++) {
            if (fileItems.get(i).path.equals(path)) {
                scrollToPosition(this, i);
            }
        }
    }

    /**
     * Lists the folder into the current tab, or with search asks for a name to look for under it.
     */
    void loadDirectory(String path, boolean search) {
        if (search) {
            searchDialog = DialogFactory.createInputDialog(this, getString(R.string.file_manager_search),
                    getString(R.string.file_manager_search_name), null, okText, cancelText, new SearchTask(this, path));
            searchDialog.show();
            return;
        }
        ArrayList<FileItem> items = new ArrayList<FileItem>();
        // listFiles is null for a folder that can't be read or doesn't exist, which gives an empty
        // listing.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                items.add(new FileItem(file.getPath()));
            }
        }
        // Sorted by FileItem's natural order.
        Collections.sort(items);
        // The path is set before setItems so the new items and the path agree.
        fileData.path = path;
        setItems(items);
    }

    /** Puts a new listing into the current tab; the selection is dropped. */
    void setItems(ArrayList<FileItem> items) {
        fileData.items = items;
        // The old indices pointed into the old list, so they are dropped with it.
        fileData.selectedIndices.clear();
        fileItems = items;
        deleteEntries = items;
        fileAdapter.notifyDataSetChanged();
    }

    void refreshFileList() {
        loadDirectory(getCurrentPath(), false);
    }

    /** After a tab change: its label, the path bar and the listing. */
    void updateUi() {
        selectedTag.setText(FileStringUtils.getLastSegment(getCurrentPath()));
        pathBar.setPath(getCurrentPath());
        fileAdapter.notifyDataSetChanged();
    }

    /** After an action button: the read/write state and the listing. */
    void refreshViews() {
        // modeIndex 0 shows "ro", 1 shows "rw".
        readWriteButton.setText(permissions.modes[permissions.modeIndex]);
        fileAdapter.notifyDataSetChanged();
    }

    void showSettings() {
        settingsPanel.show();
    }

    /** Clears the selection; touches no view, so worker threads may call it. */
    void resetSelection() {
        fileData.selectedIndices.clear();
        // This goes through FileListAdapter.fileManager, not through this instance.
        clearAllSelections();
    }

    /** Selects every item of the listing and returns a copy of the selection. */
    ArrayList<Integer> selectAll() {
        ArrayList<Integer> selected = getSelectedIndices();
        // The live selection is refilled with 0 to size - 1. An empty listing leaves it empty.
        selected.clear();
        for (int i = 0; i < fileItems.size(); i++) {
            selected.add(i);
        }
        // A copy is returned, so a later resetSelection does not empty the list a thread is
        // iterating.
        return new ArrayList<Integer>(selected);
    }

    void deleteSelected() {
        processedCount = 0;
        // Copies are taken before resetSelection clears the live selection, so this order is
        // required.
        new DeleteFilesThread(this, new ArrayList<Integer>(getSelectedIndices()), new ArrayList<FileItem>(fileItems)).start();
        resetSelection();
    }

    /**
     * Deletes one file with a progress notification; the shredder first overwrites it with zeros.
     */
    void deleteFile(File file) {
        // Whole kilobytes rounded down, for example 5000 bytes gives 4.
        int kb = (int) (file.length() / 1024);
        messageHandler.obtainMessage(56, kb, 0, file.getName()).sendToTarget();
        if (shred) {
            try {
                RandomAccessFile out = new RandomAccessFile(file, "rw");
                byte[] zeros = new byte[4096];
                // The length is read again on each pass. For example, 10000 bytes are written as
                // 4096, 4096 and 1808.
                for (long done = 0; done < file.length(); done += zeros.length) {
                    out.write(zeros, 0, (int) Math.min(zeros.length, file.length() - done));
                    // arg1 is the kilobytes done before this chunk, arg2 the total.
                    messageHandler.obtainMessage(151, (int) (done / 1024), kb).sendToTarget();
                }
                // The zeros are synced to storage before the file is deleted.
                out.getFD().sync();
                out.close();
            } catch (IOException e) {
                // If the overwrite fails, the file is still deleted below.
                DebugLog.warn();
            }
        }
        // The result is not checked. Messages 52 and 1212 go out either way.
        file.delete();
        messageHandler.sendEmptyMessage(52);
        messageHandler.sendEmptyMessage(1212);
    }

    boolean useRoot() {
        return rootMode;
    }

    /**
     * Remounts /system read-write or read-only, through su in root mode.
     */
    void setPermission(String mode) {
        Process process = null;
        // mode is "ro" or "rw". On success, "rw" sets modeIndex 1 and anything else sets 0.
        String command = "mount -o remount," + mode + " /system";
        try {
            if (useRoot()) {
                process = shell.runtime.exec("su");
                DataOutputStream out = new DataOutputStream(process.getOutputStream());
                // The trailing exit ends the su shell, so waitFor below returns.
                out.writeBytes(command + "\nexit\n");
                out.close();
            } else {
                process = shell.runtime.exec(command);
            }
            // Only exit code 0 counts as success. Otherwise the first line of stderr is shown.
            if (process.waitFor() == 0) {
                permissions.modeIndex = "rw".equals(mode) ? 1 : 0;
            } else {
                Toast.makeText(this, getString(R.string.file_manager_amend_lost)
                        + new BufferedReader(new InputStreamReader(process.getErrorStream())).readLine(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.file_manager_amend_lost) + e.getMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // The process is destroyed on every path, including after an exception.
            if (process != null) {
                process.destroy();
            }
        }
    }

    /** Called by the cipher when a file's header does not match the key. */
    public void onKeyMismatch() {
        // DecryptFilesThread reads this after its loop and clears it before sending 59.
        keyMismatch = true;
    }

    /**
     * Decrypts path (a ".fe2" file) in place with the key header, or the stored key when key is
     * empty; the record of the encrypted file goes.
     */
    public void decryptFile(String path, String key) {
        File in = new File(path);
        // Four characters are dropped, for example "/sdcard/a.txt.fe2" becomes "/sdcard/a.txt".
        if (decryptTo(in, new File(path.substring(0, path.length() - 4)), key)) {
            // The encrypted file and its record are removed only when decryption succeeded.
            in.delete();
            // The record is matched by the exact path stored by encryptFile.
            getContentResolver().delete(FileContentProvider.CONTENT_URI, " file_path = ? ", new String[]{path});
        }
    }

    /** Writes the decrypted contents of in to out; a wrong key leaves no out. */
    boolean decryptTo(File in, File out, String key) {
        int kb = (int) (in.length() / 1024);
        messageHandler.obtainMessage(55, kb, 0, in.getName()).sendToTarget();
        boolean done = false;
        try {
            FileOutputStream fos = new FileOutputStream(out);
            done = FileCipher.getInstance().decryptWithProgress(this, fos, messageHandler, kb, in, key);
            fos.close();
        } catch (IOException e) {
            DebugLog.warn();
        }
        // A partial output is deleted so a failed decryption leaves no file behind.
        if (!done) {
            out.delete();
        }
        // 52 is sent on success and on failure alike.
        messageHandler.sendEmptyMessage(52);
        return done;
    }

    /**
     * Encrypts one file into path + ".fe2" with the stored key and records it.
     */
    static void encryptFile(FileManager fm, String path) {
        File in = new File(path);
        // Folders are skipped without any message, not even 52.
        if (in.isDirectory()) {
            return;
        }
        int kb = (int) (in.length() / 1024);
        fm.messageHandler.obtainMessage(50, kb, 0, in.getName()).sendToTarget();
        try {
            FileInputStream fis = new FileInputStream(in);
            // For example, "/sdcard/a.txt" becomes "/sdcard/a.txt.fe2".
            FileOutputStream fos = new FileOutputStream(path + ".fe2");
            FileCipher.encryptWithProgress(fis, fos, fm.messageHandler, kb);
            fis.close();
            fos.close();
            // The original is deleted only after both streams closed without an IOException.
            in.delete();
            ContentValues values = new ContentValues();
            // The encrypted path is recorded, and this is the path decryptFile deletes by.
            values.put("file_path", path + ".fe2");
            fm.getContentResolver().insert(FileContentProvider.CONTENT_URI, values);
        } catch (IOException e) {
            DebugLog.warn();
        }
        // 52 is sent even after a failure.
        fm.messageHandler.sendEmptyMessage(52);
    }

    /**
     * Icon type of a file by its extension (lower case, null without one): 1 folder, 2 text,
     * 3 html, 4 movie, 5 music, 6 picture, 7 apk, 8 archive, 9 other, 10 and 11 encrypted file and
     * folder, 12 and 13 hidden folder and file.
     */
    static int getFileType(String extension, File file) {
        boolean directory = file.isDirectory();
        // These checks come before the folder check, so a folder named "x.fe2" gets 11, not 1.
        if ("fe2".equals(extension)) {
            return directory ? 11 : 10;
        } else if ("fe1".equals(extension)) {
            return directory ? 12 : 13;
        } else if (directory) {
            return 1;
        } else if (extension == null) {
            return 9;
        } else if (extension.equals("htm") || extension.equals("html")) {
            return 3;
        } else if (extension.equals("zip") || extension.equals("rar")) {
            return 8;
        }
        switch (FileTypes.classify(extension)) {
            case TEXT:
                return 2;
            case IMAGE:
                return 6;
            case AUDIO:
                return 5;
            case VIDEO:
                return 4;
            case APK:
                return 7;
            default:
                return 9;
        }
    }

    /** System files, or files that can't be written, are not encrypted. */
    static boolean isLocked(File file) {
        // A path under /system counts as locked even when it can be written.
        return !file.canWrite() || file.getPath().startsWith("/system");
    }

    /** Renames, or moves with mv where a rename can't (another file system). */
    static void renameFile(FileManager fm, String from, String to) {
        // renameTo returns false when it can't move the file, and then mv is tried.
        if (new File(from).renameTo(new File(to))) {
            return;
        }
        try {
            // The process is kept in runningProcess while mv runs.
            fm.fileOperations.runningProcess = fm.shell.moveFile(from, to);
            fm.fileOperations.runningProcess.waitFor();
        } catch (Exception e) {
            DebugLog.warn();
        }
        // Cleared whether mv finished or threw.
        fm.fileOperations.runningProcess = null;
    }

    /** Clears the selected flag of the listed items; the selected indices stay. */
    static void clearAllSelections() {
        for (FileItem item : FileListAdapter.fileManager.fileItems) {
            item.selected = false;
        }
    }

    static void createNewDirectory(FileManager fm) {
        fm.nameInput.setText("");
        fm.newDirectoryDialog.show();
    }

    static ArrayList<String> getSelectedPaths(FileData data) {
        ArrayList<String> paths = new ArrayList<String>();
        // Paths come in selection order. Every index must be valid in data.items.
        for (int index : data.selectedIndices) {
            paths.add(data.items.get(index).path);
        }
        return paths;
    }

    /**
     * Makes the tab's FileData current; a folder tab is listed again, search results stay.
     */
    static void applyTag(FileManager fm, FileData data) {
        fm.fileData = data;
        fm.fileItems = data.items;
        // deleteEntries and fileItems both point at the tab's own list.
        fm.deleteEntries = data.items;
        fm.listAdapter.setData(data);
        fm.gridAdapter.setData(data);
        // A search tab has selectionEnabled false, so its results are kept instead of relisting a
        // folder.
        if (data.selectionEnabled) {
            fm.loadDirectory(data.path, false);
        }
    }

    /** Adds a tab for data and switches to it. */
    static void addTag(FileManager fm, FileData data) {
        TextView tag = new TextView(fm);
        // The tab view carries its FileData, which is how a tap finds the tab to apply.
        tag.setTag(data);
        tag.setPadding(16, 8, 16, 8);
        tag.setTextColor(Color.WHITE);
        tag.setBackgroundResource(R.drawable.tag2);
        tag.setText(FileStringUtils.getLastSegment(data.path));
        tag.setOnClickListener(new TagClickListener(fm));
        tag.setOnLongClickListener(new TagLongClickListener(fm));
        fm.tagLayout.addView(tag);
        fm.tagList.add(data);
        // Only the first tab takes this branch. Later tabs are selected by a simulated tap.
        if (fm.selectedTag == null) {
            fm.selectedTag = tag;
            tag.setBackgroundResource(R.drawable.tag1);
            applyTag(fm, data);
            fm.updateUi();
        } else {
            // performClick runs TagClickListener just as a tap would.
            tag.performClick();
        }
    }

    /** DPAD_LEFT (21) selects the tab before the current one, any other key the one after. */
    static void sendKeyCode(FileManager fm, int keyCode) {
        int count = fm.tagLayout.getChildCount();
        int next = fm.tagLayout.indexOfChild(fm.selectedTag) + (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? count - 1 : 1);
        // With 3 tabs and tab 0 current, left gives (0 + 2) % 3 = 2, the last tab. Right on tab 2
        // gives 3 % 3 = 0.
        fm.tagLayout.getChildAt(next % count).performClick();
    }

    /**
     * The libraries button: in select mode the selected items go into the library tapped, else
     * a saved path is opened.
     */
    static void handleActionClick(FileManager fm, int viewId) {
        if (viewId == R.id.file_manager_libraries) {
            LibraryDialog dialog = new LibraryDialog(fm, fm.libraryNames, fm.libraryPaths);
            // '\0' adds the selection to a library, '\1' opens a saved path.
            dialog.mode = selectMode ? '\0' : '\1';
            dialog.show();
        }
    }

    static void notifyPositionChanged() {
        DebugLog.log();
    }

    static void reportScrollError() {
        DebugLog.warn();
    }

    static void scrollToPosition(FileManager fm, int position) {
        fm.currentListView.setSelection(position);
    }

    private void loadLibraries() {
        try {
            // "[]" stands for no libraries when nothing has been saved.
            JSONArray libraries = new JSONArray(PrefsStore.getEncryptedString("file_manager_libraries", "[]"));
            for (int i = 0; i < libraries.length(); i++) {
                JSONArray library = libraries.getJSONArray(i);
                ArrayList<String> paths = new ArrayList<String>();
                // Index 0 holds the name, and the paths follow from index 1.
                for (int j = 1; j < library.length(); j++) {
                    paths.add(library.getString(j));
                }
                // A name and its paths are added together, so both lists keep the same length.
                libraryNames.add(library.getString(0));
                libraryPaths.add(paths);
            }
        } catch (JSONException e) {
            // Bad JSON stops the load. Libraries read before the error stay.
            DebugLog.warn();
        }
    }

    /** Each library is kept as a JSON array: its name, then its paths. */
    private void saveLibraries() {
        JSONArray libraries = new JSONArray();
        // libraryNames and libraryPaths are parallel: index i of one belongs with index i of the
        // other.
        for (int i = 0; i < libraryNames.size(); i++) {
            JSONArray library = new JSONArray().put(libraryNames.get(i));
            for (String path : libraryPaths.get(i)) {
                library.put(path);
            }
            libraries.put(library);
        }
        PrefsStore.putEncryptedString("file_manager_libraries", libraries.toString());
    }

    /** The long-pressed item, a message waiting for a toast (what 15), and the open under way. */
    static final class Selection {
        String path;
        String name;
        String message = "";
        int position;
        boolean active;

        void setPath(String path) {
            this.path = path;
        }

        void setName(String name) {
            this.name = name;
        }

        void setPosition(int position) {
            this.position = position;
        }

        boolean isActive() {
            return active;
        }
    }

    /** Mount mode of /system, shown on the read/write button. */
    static final class Permissions {
        final String[] modes = {"ro", "rw"};
        /**
         * 0 is "ro", 1 is "rw".
         */
        int modeIndex = 0;
    }

    /** FileManagerHandler reads the size of files (what 52) and drops it; nothing is kept in it. */
    static final class FileBatch {
        final ArrayList<String> files = new ArrayList<String>();
    }

    /**
     * The path bar: one segment per folder from the root, kept while the user goes up so the
     * deeper folders can be reached again.
     */
    static final class PathBar implements View.OnClickListener {
        final FileManager fileManager;
        final LinearLayout layout;
        final HorizontalScrollView scroll;
        /**
         * A path's index here is also its segment's index in layout and its view tag.
         */
        final ArrayList<String> paths = new ArrayList<String>();
        final PathChangeListener listener;
        final OnPositionChangedListener moveListener;
        final OnPositionChangedListener rebuildListener;

        PathBar(FileManager fm) {
            fileManager = fm;
            layout = (LinearLayout) fm.findViewById(R.id.file_manager_path_bar);
            scroll = (HorizontalScrollView) fm.findViewById(R.id.file_manager_path_scroll);
            listener = new PathSelectListener(fm);
            moveListener = new ScrollChangeListener(fm);
            rebuildListener = new PathRebuildListener(fm);
        }

        String getPath(int position) {
            return paths.get(position);
        }

        void setPath(String path) {
            // A known path only moves the highlight, so the deeper segments stay reachable.
            int position = paths.indexOf(path);
            if (position == -1) {
                paths.clear();
                layout.removeAllViews();
                // For example, "/sdcard/DCIM" gives "/", "/sdcard", "/sdcard/DCIM", root first.
                for (File folder = new File(path); folder != null; folder = folder.getParentFile()) {
                    paths.add(0, folder.getPath());
                }
                for (int i = 0; i < paths.size(); i++) {
                    TextView segment = new TextView(fileManager);
                    // The root segment shows its path as is, and the others show their last
                    // segment.
                    segment.setText(i == 0 ? paths.get(0) : FileStringUtils.getLastSegment(paths.get(i)) + "/");
                    segment.setPadding(8, 8, 8, 8);
                    segment.setTag(i);
                    segment.setOnClickListener(this);
                    segment.setOnLongClickListener(new PathLongClickListener(fileManager));
                    layout.addView(segment);
                }
                // The new path is always the last segment.
                position = paths.size() - 1;
                rebuildListener.onPositionChanged(position, paths.size());
            }
            setCurrent(position);
        }

        void setCurrent(int position) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                ((TextView) layout.getChildAt(i)).setTextColor(i == position ? Color.WHITE : 0xFF9E9E9E);
            }
            moveListener.onPositionChanged(position, paths.size());
        }

        /** Scrolls the bar to the segment. */
        void select(int position, int offset) {
            View segment = layout.getChildAt(position);
            if (segment != null) {
                // Clamped at 0, so a negative offset never scrolls past the start.
                scroll.scrollTo(Math.max(0, segment.getLeft() + offset), 0);
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is the Integer index set in setPath.
            listener.onPathSelected((Integer) view.getTag());
        }
    }
}

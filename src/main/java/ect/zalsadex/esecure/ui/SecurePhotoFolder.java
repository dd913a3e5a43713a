/*
 * Collects image file paths for a photo grid by scanning folders on a background thread. onCreate
 * resets selectedIds and imagePaths, loads the default photo drawable, binds the views and starts
 * scanThread running SecurePhotoFolderLoader with this activity. scanFolder walks a directory tree
 * depth-first and appends every image path, plain or ".fe2", to imagePaths.
 * SecurePhotoFolderHandler receives this activity, and the options button toggles an operations
 * panel. Several fields are static and so are shared between instances; among them, selectedIds is
 * recreated in onCreate and cleared in onDestroy.
 */
package ect.zalsadex.esecure.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.SuperActivity;
import ect.zalsadex.esecure.util.AppUtil;
import ect.zalsadex.esecure.util.DebugLog;
import ect.zalsadex.esecure.util.TitleBarManager;

import file.manager.FileItem;
import file.manager.util.FileTypes;

import java.io.File;
import java.util.ArrayList;

/**
 * Secure photos
 */
public class SecurePhotoFolder extends SuperActivity implements View.OnClickListener {
    /**
     * Static; while it is empty, onResume falls back to the default secure-photo title.
     */
    private static String currentTitle = "";
    private TextView emptyText;

    Context context = this;

    /**
     * 文件目录路径
     */
    static String selectedFolder = "";
    /**
     * Created in onCreate before the scan thread starts, and appended to by scanFolder.
     */
    ArrayList<String> imagePaths = null;
    ArrayList<FileItem> fileItems = null;

    /**
     * Static and reloaded on every onCreate, so all instances share the most recently loaded
     * drawable.
     */
    static Drawable defaultDrawable = null;
    /**
     * 照片操作按钮
     */
    private LinearLayout optionLayout;
    /**
     * 列表操作按钮
     */
    private LinearLayout listLayout;
    private ImageView optionMenuButton;
    GridView photoGrid;

    Handler handler = new SecurePhotoFolderHandler(this);

    // 线程扫描
    private Thread scanThread = null;
    /**
     * 选中Id
     */
    private static ArrayList<Integer> selectedIds = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        this.setTheme(R.style.pref_title_bar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secure_photo_folder);
        // Both lists must exist before the scan thread below starts, since scanning appends to
        // imagePaths.
        selectedIds = new ArrayList<Integer>();
        imagePaths = new ArrayList<String>();
        defaultDrawable = this.getResources().getDrawable(R.drawable.photo);
        emptyText = (TextView) findViewById(R.id.txt_no_photo);
        photoGrid = (GridView) findViewById(R.id.grd_photos);
        listLayout = (LinearLayout) findViewById(R.id.file_optgallery_list);
        optionLayout = (LinearLayout) findViewById(R.id.File_Manager_optgallery);
        optionMenuButton = (ImageView) findViewById(R.id.optmenu);
        optionMenuButton.setOnClickListener(this);
        // Started last, after every field it might touch has been set.
        scanThread = new Thread(new SecurePhotoFolderLoader(this));
        scanThread.start();

    }

    /**
     * 递归方式扫描照片
     * 
     * @param fileDir
     */
    public final void scanFolder(String fileDir) {
        // A null path or a plain file adds nothing; for a directory, hidden entries are skipped
        // and subfolders are scanned recursively before later siblings.
        if (fileDir != null) {
            try {
                File directory = new File(fileDir);
                if (directory.isFile()) {
                } else { // 不是文件
                    // An unreadable directory yields null here and the exception is caught in this
                    // call, so only that directory is abandoned and the caller's loop continues.
                    File[] files = directory.listFiles();
                    for (int i = 0; i < files.length; i++) { // 判断是否是隐藏文件
                        if (!files[i].isHidden()) {

                            if (files[i].isDirectory()) {
                                scanFolder(files[i].getPath());
                            } else {

                                if (files[i].isFile()) {
                                    String name = files[i].getName();
                                    String[] cells = name.split("\\.");
                                    if (files[i].getName().lastIndexOf(".fe2") >= 0) {
                                        // Encrypted names carry the real format before ".fe2",
                                        // e.g. "photo.png.fe2" splits to [photo, png, fe2] and
                                        // "png" is classified.
                                        String format = cells[cells.length - 2];
                                        switch (FileTypes.classify(format)) {
                                        case IMAGE:
                                            imagePaths.add(files[i].getPath());
                                            break;
                                        default:
                                            break;
                                        }
                                    } else {
                                        // Plain files use the last segment, e.g. "a.jpg" gives
                                        // "jpg".
                                        String format = cells[cells.length - 1];
                                        switch (FileTypes.classify(format)) {
                                        case IMAGE:
                                            imagePaths.add(files[i].getPath());

                                        default:
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder(AppUtil.class.getName());
                sb.append("---->").append("    recurrenceFolderForImage");
                DebugLog.printError();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses currentTitle when it has been set, otherwise the default secure-photo string.
        TitleBarManager.getInstance(context).setTitle(("".equals(currentTitle)) ? getString(R.string.esecure_function_0_3) : currentTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // selectedIds is static, so emptying it here stops the next instance from seeing this
        // instance's selections.
        if (selectedIds != null) {
            selectedIds.clear();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 按钮操作
        case R.id.optmenu: {
            // Toggles between GONE and VISIBLE and swaps the button image to match; if the panel
            // is INVISIBLE, neither branch runs.
            if (optionLayout.getVisibility() == View.GONE) {
                optionLayout.setVisibility(View.VISIBLE);
                optionMenuButton.setBackgroundResource(R.drawable.btn_more_2);
            } else if (optionLayout.getVisibility() == View.VISIBLE) {
                optionLayout.setVisibility(View.GONE);
                optionMenuButton.setBackgroundResource(R.drawable.btn_more_1);
            }
            break;
        }
        }
    }
}

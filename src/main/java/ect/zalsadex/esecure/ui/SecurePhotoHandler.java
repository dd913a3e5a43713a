/*
 * Rebuilds the folder grid of SecurePhotoActivity on request. Message 1 lists the default album
 * folders found directly in currentPath; message 2 lists every visible subfolder of currentPath.
 * Both refill photoFolders with name and path pairs, install a new SecurePhotoAdapter and then set
 * the title bar.
 */
package ect.zalsadex.esecure.ui;

import android.os.Handler;
import android.os.Message;

import ect.zalsadex.esecure.R;
import ect.zalsadex.esecure.common.TextPair;
import ect.zalsadex.esecure.util.TitleBarManager;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 更新界面UI的Handler
 *
 */
final class SecurePhotoHandler extends Handler {

    final SecurePhotoActivity activity;

    /**
     * 构造函数，初始化SecurePhotoActivity成员变量activity
     * @param activity SecurePhotoActivity
     */
    SecurePhotoHandler(final SecurePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
        case 1:
            // 显示默认相册目录
            activity.photoFolders.clear();
            File dir = new File(activity.currentPath);
            File[] files = dir.listFiles();

            // The match uses the lower-cased name up to the first dot: a folder "Photos.old" is
            // checked as "photos".
            List<String> nameList = Arrays.asList(SecurePhotoActivity.photoFolderNames);
            TextPair folder;
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isHidden() && files[i].isDirectory() && 
                    		nameList.contains(files[i].getName().toLowerCase().split("\\.")[0])) {
                        folder = new TextPair();
                        folder.setFirst(files[i].getName());
                        folder.setSecond(files[i].getPath());
                        activity.photoFolders.add(folder);
                    }
                }
            }
            activity.folderGrid.setAdapter(new SecurePhotoAdapter(activity));
            activity.title = activity.getString(R.string.esecure_function_0_3);
            break;

        case 2:
            // 显示当前目录下的子文件夹
            activity.photoFolders.clear();
            File currentDir = new File(activity.currentPath);
            // As in case 1, an unreadable or missing currentPath lists no folders.
            File[] currentFiles = currentDir.listFiles();

            TextPair folder1;
            for (int i = 0; currentFiles != null && i < currentFiles.length; i++) {
                // Unlike message 1, no name filter applies here; only hidden entries and plain
                // files are skipped.
                if (!currentFiles[i].isHidden() && currentFiles[i].isDirectory()) {
                        folder1 = new TextPair();
                        folder1.setFirst(currentFiles[i].getName());
                        folder1.setSecond(currentFiles[i].getPath());
                        activity.photoFolders.add(folder1);
                }
            }
            activity.folderGrid.setAdapter(new SecurePhotoAdapter(activity));
            // The title becomes lastPath, the folder name saved by SecurePhotoItemClickListener
            // before it sends message 2.
            activity.title = activity.lastPath;
            break;
        default:
            break;
        }

        // Runs for every message code; other codes just reapply the current title.
        TitleBarManager.getInstance(activity.context).setTitle(activity.title);
        super.handleMessage(msg);
    }
}

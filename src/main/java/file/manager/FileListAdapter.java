/*
 * Binds a FileData listing to rows, giving each FileItem its name, size and date text, an icon and
 * select-mode markers. Icons come from getIcon, which caches them on the item; when getView finds
 * an item with no icon yet, it appends the item to pendingItems and releases one permit on
 * pendingSignal, state reachable by the thread built around ThumbnailLoader(this).
 * notifyDataSetChanged zeroes the counters, drops queued work and permits, starts that thread on
 * first use, redraws and then sends message 1 to the ThumbnailHandler. The static icons and
 * fileManager are shared by every instance.
 */
package file.manager;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ect.zalsadex.esecure.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

public class FileListAdapter extends BaseAdapter {

    /**
     * Static, so each new adapter replaces it for all instances; bindView reads showSize and
     * showDate from it, and the constructor reads baseDirectory.
     */
    protected static FileManager fileManager;
    protected FileData data;
    /**
     * Display density scale, used to turn icon and thumbnail sizes into pixels.
     */
    public final float        density;
    protected Resources        resources;

    /**
     * These icons are shared by all instances and loaded once, by the first constructor that finds
     * folderIcon null; getIcon hands the same objects to every item of a type.
     */
    public static Drawable folderIcon;
    public static Drawable textIcon;
    public static Drawable htmlIcon;
    public static Drawable movieIcon;
    public static Drawable musicIcon;
    public static Drawable photoIcon;
    public static Drawable packageIcon;
    public static Drawable zipIcon;
    public static Drawable unknownIcon;
    public static Drawable encryptedFileIcon;
    public static Drawable encryptedFolderIcon;
    public static Drawable hiddenFolderIcon;
    public static Drawable hiddenFileIcon;

    /**
     * Marker views of the row most recently bound in getView, overwritten on every call; a row
     * layout may lack either one, so each use is null-checked.
     */
    ImageView         selectLog;
    ImageView         selectLogGrid;
    protected AbsListView      listView        = null;

    protected PackageManager   packageManager;

    /**
     * Target thumbnail edge in pixels; getIcon divides a photo's longer side by it to choose the
     * decode sample size.
     */
    final int                  thumbSize;
    /**
     * notifyDataSetChanged removes its queued message 0 and sends it message 1.
     */
    Handler                    handler         = new ThumbnailHandler(this);

    protected boolean          loadingThumbs   = false;
    protected boolean          cancelled       = false;

    LoadListener callback = null;

    /**
     * Fair semaphore starting with no permits; getView releases one per item it appends to
     * pendingItems, and notifyDataSetChanged drains all permits when it clears the list, so
     * permits and queued items stay in step.
     */
    protected Semaphore        pendingSignal   = new Semaphore(0, true);
    /**
     * Copy-on-write list shared between the UI thread, where getView appends, and the thread built
     * on the next line.
     */
    protected CopyOnWriteArrayList<FileItem> pendingItems      = new CopyOnWriteArrayList<FileItem>();
    /**
     * Built once per adapter; the first notifyDataSetChanged starts it, not the constructor.
     */
    protected Thread           loaderThread    = new Thread(new ThumbnailLoader(this));
    /**
     * pendingCount, passCount and handledCount are all reset to zero by every
     * notifyDataSetChanged.
     */
    protected int              pendingCount    = 0;
    int                        passCount       = 0;
    int                        handledCount    = 0;

    /**
     * Receives one entry for each photo bitmap that getIcon decodes.
     */
    ArrayList<Bitmap>          bitmaps         = new ArrayList<Bitmap>();

    static String         tag             = "FileDialog";

    protected LayoutInflater   inflater;

    final protected int        iconSize;

    protected int mode;

    public FileListAdapter(FileManager manager,
            FileData data, int mode) {
        super();
        fileManager = manager;
        this.data = data;
        // A null data is replaced by an empty FileData rooted at the manager's baseDirectory, so
        // getCount and getView never see null.
        if (this.data == null) {
            this.data = new FileData(new ArrayList<FileItem>(),
                    fileManager.baseDirectory);
        }
        resources = manager.getResources();
        packageManager = manager.getPackageManager();
        density = resources.getDisplayMetrics().density;
        // Rounds 32 dp to pixels, for example density 1.5 gives 48.5, cast to 48.
        iconSize = (int) (32 * density + 0.5f);
        // The cast applies to the rounded density before multiplying, so only multiples of 45
        // result: density 1.0 gives (int)1.5 = 1, so 45; density 1.5 gives (int)2.0 = 2, so 90;
        // density 0.75 gives 45.
        thumbSize = (int) (density + 0.5f) * 45;

        inflater = LayoutInflater.from(manager);
        this.mode = mode;
        if (resources != null && folderIcon == null) {
            folderIcon = resources
                    .getDrawable(R.drawable.folder);
            textIcon = resources.getDrawable(R.drawable.txt);

            htmlIcon = resources.getDrawable(R.drawable.htm);
            movieIcon = resources
                    .getDrawable(R.drawable.movie);
            musicIcon = resources
                    .getDrawable(R.drawable.music);
            photoIcon = resources
                    .getDrawable(R.drawable.photo);
            packageIcon = resources
                    .getDrawable(R.drawable.pkg);
            zipIcon = resources.getDrawable(R.drawable.zip);
            unknownIcon = resources
                    .getDrawable(R.drawable.unknow);

            encryptedFileIcon = resources
                    .getDrawable(R.drawable.file_manager_entry_file);
            encryptedFolderIcon = resources
                    .getDrawable(R.drawable.file_manager_entry_distroy);
            hiddenFolderIcon = resources
                    .getDrawable(R.drawable.file_manager_hit_distroy);
            hiddenFileIcon = resources
                    .getDrawable(R.drawable.file_manager_hit_file);

        }

    }

    /**
     * Neither this setter nor setData notifies observers; the list redraws only on a later
     * notifyDataSetChanged.
     */
    public final void setCurrentPath(String s) {
        data.path = s;
    }

    public final void setData(FileData filedata) {
        data = filedata;
    }

    public final void setListView(AbsListView abslistview) {
        listView = abslistview;
    }

    @Override
    public int getCount() {
        return data.items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position rather than the FileItem at that position.
        return Integer.valueOf(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Size is shown only for files when showSize is on; date only when showDate is on.
     */
    protected void bindView(ViewHolder holder, FileItem fileItem) {
        TextView sizeView = holder.getSizeView();
        // Every branch writes text, empty when hidden or for a directory, so a recycled row never
        // keeps the previous item's size or date.
        if (fileManager.showSize) {
            if (!fileItem.directory) {
                sizeView.setText(fileItem.getSize());
            } else {
                sizeView.setText("");
            }
        } else {
            sizeView.setText("");
        }

        TextView dateView = holder.getDateView();
        if (fileManager.showDate) {
            dateView.setText(fileItem.getDate());
        } else {
            dateView.setText("");
        }

        TextView nameView = holder.getNameView();
        nameView.setText(fileItem.name);
    }

    protected int getColumnCount() {
        return 5;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View resultView = view;
        // With no items, the passed view is discarded and null is returned.
        if (data.items.size() == 0) {
            view = null;
            resultView = view;
        } else {
        FileItem fileItem = data.items.get(i);
        ViewHolder holder;
        // A new row is inflated without a parent and gets a fresh ViewHolder; for a reused row the
        // cast assumes its tag is the ViewHolder made for it.
        if (resultView == null) {
            resultView = inflater.inflate(getLayoutId(),
                    null, false);
            holder = new ViewHolder(this, resultView);
            // Both branches attach the row now showing this item, so the item always refers to its
            // current view.
            fileItem.setView(resultView);
        } else {
            holder = (ViewHolder) resultView.getTag();
            fileItem.setView(resultView);
        }
        bindView(holder, fileItem);

        // This is the FileItem's own cached icon, not this adapter's getIcon, so no file decoding
        // happens during binding.
        Drawable drawable = fileItem.getIcon();
        ImageView imageView = holder.getImageView(getIconId());
        // A missing icon queues the item for the loader; release adds one permit per queued item.
        // A recycled row shows no icon until the item's own is loaded.
        if (drawable == null) {
            imageView.setImageDrawable(null);
            pendingItems.add(fileItem);
            pendingSignal.release();
        } else {
            imageView.setImageDrawable(drawable);
        }

        // Either lookup returns null when the inflated layout has no view with that id.
        selectLog = (ImageView) resultView.findViewById(
            R.id.file_manager_select_log);
        selectLogGrid = (ImageView) resultView.findViewById(
            R.id.file_manager_select_log_grid);

            // 多选时选中项绿色，其余黑色
            if (FileManager.selectMode) {
                TextView nameView = holder.getNameView();
                // Selected rows in multi-select turn green and return early, skipping the later
                // setMarkerIcon and visibility pass.
                if (data.selectedIndices.contains(i)) {
                    // 0xff009500 is an opaque green.
                    nameView.setTextColor(0xff009500);
                    if (selectLog != null) {
                        selectLog.setVisibility(View.VISIBLE);
                        selectLog.setImageResource(R.drawable.file_manager_select_log2);
                    }
                    if (selectLogGrid != null) {
                        selectLogGrid.setVisibility(View.VISIBLE);
                        selectLogGrid.setImageResource(R.drawable.file_manager_select_log2);
                    }
                    setMarkerIcon(fileItem, imageView);
                    holder.selected = true;
                    return resultView;
                }

                // A row that earlier showed a selected item is switched back to the unselected
                // marker and black text; rows never marked keep their current text color.
                if (holder.selected) {
                    if (selectLog != null) {
                        selectLog.setVisibility(View.VISIBLE);
                        selectLog.setImageResource(R.drawable.file_manager_select_log);
                    }
                    if (selectLogGrid != null) {
                        selectLogGrid.setVisibility(View.VISIBLE);
                        selectLogGrid.setImageResource(R.drawable.file_manager_select_log);
                    }
                    holder.selected = false;
                    nameView.setTextColor(Color.BLACK);
                }
            } else {
                TextView nameView = holder.getNameView();
                if (holder.selected) {
                    if (selectLog != null) {
                        selectLog.setVisibility(View.VISIBLE);
                        selectLog.setImageResource(R.drawable.file_manager_select_log);
                    }
                    if (selectLogGrid != null) {
                        selectLogGrid.setVisibility(View.VISIBLE);
                        selectLogGrid.setImageResource(R.drawable.file_manager_select_log);
                    }
                    holder.selected = false;
                    nameView.setTextColor(Color.BLACK);
                }
            }
            // Runs after the icon is set, so a .fe1 or .fe2 marker image replaces any icon already
            // shown.
            setMarkerIcon(fileItem, imageView);

            // Markers are visible in select mode and taken out of the layout with GONE otherwise.
            if (FileManager.selectMode) {
                if (selectLog != null) {
                    selectLog.setVisibility(View.VISIBLE);
                }
                if (selectLogGrid != null) {
                    selectLogGrid.setVisibility(View.VISIBLE);
                }
            } else {
                if (selectLog != null) {
                    selectLog.setVisibility(View.GONE);
                }
                if (selectLogGrid != null) {
                    selectLogGrid.setVisibility(View.GONE);
                }
            }

        }


        return resultView;
    }

    /**
     * Overrides the icon when the name contains .fe1 or .fe2 anywhere, not only at the end, with
     * separate images for directories and files: a file named x.fe1.bak gets the hit_file image. A
     * name holding both ends with the .fe2 image, because those checks run later; names with
     * neither keep the image already set.
     */
    private static void setMarkerIcon(FileItem fileItem, ImageView imageView) {
        if (fileItem.name.contains(".fe1")) {
            if (fileItem.directory) {
                imageView
                        .setImageResource(R.drawable.file_manager_hit_distroy);

            }
        }

        if (fileItem.name.contains(".fe1")) {
            if (!fileItem.directory) {
                imageView.setImageResource(R.drawable.file_manager_hit_file);
            }
        }

        if (fileItem.name.contains(".fe2")) {
            if (fileItem.directory) {
                imageView
                        .setImageResource(R.drawable.file_manager_entry_distroy);

            }
        }

        if (fileItem.name.contains(".fe2")) {
            if (!fileItem.directory) {
                imageView.setImageResource(R.drawable.file_manager_entry_file);
            }
        }

    }

    @Override
    public void notifyDataSetChanged() {
        // Counters are reset before the queue is touched, so counting starts fresh for the new
        // data.
        passCount = 0;
        handledCount = 0;
        pendingCount = 0;

        // Drops message-0 posts still queued from the previous data.
        handler.removeMessages(0);
        // Takes permits until none remain, leaving the count at zero to match the list cleared
        // next; rows redrawn afterwards queue only current items.
        do {
            if (!pendingSignal.tryAcquire()) {
                break;
            }
        } while (true);
        if (pendingItems != null) {
            pendingItems.clear();
        }
        // The thread is not running before the first call, so that call starts it; later calls
        // find it alive and skip the start.
        if (!loaderThread.isAlive()) {
            loaderThread.start();
        }

        super.notifyDataSetChanged();

        // Sent only after observers have been told to redraw.
        handler.sendEmptyMessage(1);
    }

    public final void setCallback(LoadListener loadlistener) {
        callback = loadlistener;
    }

    /**
     * Returns the item's cached icon when it has one; otherwise builds one by type, stores it on
     * the item with setIcon and returns it, so each item's icon is worked out once.
     */
    public final Drawable getIcon(FileItem fileItem) {
        Drawable drawable = fileItem.getIcon();
        if (drawable == null) {
            switch (fileItem.type) {
            case 6: {
                // RGB_565 stores 2 bytes per pixel and no alpha. For example, a 4000x3000 photo
                // with thumbSize 90 gets inSampleSize 4000/90 = 44; a photo smaller than thumbSize
                // gets 0, which the decoder treats as 1.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;

                // 1. 先把图片文件读进来
                // 这专门用来获取大小
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(fileItem.getPath(), options);
                options.inJustDecodeBounds = false;
                // 2. 设置适当的sample size
                options.inSampleSize = options.outWidth > options.outHeight
                        ? options.outWidth / thumbSize
                        : options.outHeight / thumbSize;

                // 3. 正式把数据读进来
                Bitmap btp = BitmapFactory.decodeFile(fileItem.getPath(),
                        options);
                drawable = new BitmapDrawable(resources, btp);
                bitmaps.add(btp);
                break;
            }

            // Each package item gets a newly loaded pkg drawable rather than the shared
            // packageIcon.
            case 7:
                drawable = resources
                        .getDrawable(R.drawable.pkg);
                break;

            // Remaining types map to the shared static icons; a type not listed, such as 0 or 9,
            // gets unknownIcon.
            default:
                switch (fileItem.type) {
                case 1:
                    drawable = folderIcon;
                    break;

                case 2:
                    drawable = textIcon;
                    break;

                case 3:
                    drawable = htmlIcon;
                    break;

                case 4:
                    drawable = movieIcon;
                    break;

                case 5:
                    drawable = musicIcon;
                    break;

                case 6:
                    drawable = photoIcon;
                    break;

                case 7:
                    drawable = packageIcon;
                    break;

                case 8:
                    drawable = zipIcon;
                    break;

                case 10:
                    drawable = encryptedFileIcon;
                    break;

                case 11:
                    drawable = encryptedFolderIcon;
                    break;

                case 12:
                    drawable = hiddenFolderIcon;
                    break;

                case 13:
                    drawable = hiddenFileIcon;
                    break;

                default:
                    drawable = unknownIcon;
                    break;
                }
                break;
            }
            fileItem.setIcon(drawable);
        }
        return drawable;
    }

    /**
     * Overridable hooks: getView inflates the layout from getLayoutId and fills the view with the
     * id from getIconId, so that layout must contain that id.
     */
    public int getIconId() {
        return R.id.fileicon;
    }

    public int getNameId() {
        return R.id.filename;
    }

    public int getLayoutId() {
        return R.layout.file_manager_fileitem;
    }
}

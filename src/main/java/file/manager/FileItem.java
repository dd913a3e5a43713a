/*
 * Describes one file-list row: name, size text, path, date text, directory flag, selection flag,
 * icon, cached row view and a type code. The path constructor reads the size and the
 * extension-derived type from disk. The name/path constructor takes type and directory flag as
 * given and leaves size and date to be filled lazily from the path. compareTo puts directories
 * ahead of files, so sorting a list of items lists folders first.
 */
package file.manager;

import android.graphics.drawable.Drawable;
import android.view.View;

import file.manager.util.FileStringUtils;

import java.io.File;
import java.sql.Date;

public final class FileItem implements Comparable {
    String name;
    String size;
    String path;
    String date;
    boolean directory;
    boolean selected;
    Drawable icon;
    private View view;
    int type;

    @Override
    public final int compareTo(Object obj) {
        // Two entries of the same kind compare by name with case-sensitive String.compareTo. For
        // example, a folder "z" precedes a file "a", and "B" precedes "a".
        FileItem fileItem = (FileItem) obj;
        return fileItem.directory ?
        !this.directory ? 1
          : this.name.compareTo(fileItem.name)
            : this.directory ? -1 : this.name.compareTo(fileItem.name);
    }

    public FileItem(String path) {
        this.name = null;
        this.size = null;
        this.path = null;
        this.date = null;
        this.directory = false;
        this.selected = false;
        this.icon = null;
        this.view = null;
        File file = new File(path);
        this.name = file.getName();
        this.size = FileStringUtils.formatSize(file.length());

        String substring;
        // The extension is the text after the last '.' (char code 46), lowercased: "Song.MP3"
        // gives "mp3", and "README" gives null.
        int lastIndexOf = this.name.lastIndexOf(46);
        if (lastIndexOf == -1) {
            substring = null;
        } else {
            substring = this.name.substring(lastIndexOf + 1).toLowerCase();
        }
        this.type = FileManager.getFileType(substring,file);
        this.path = path;
        this.directory = file.isDirectory();
    }

    public FileItem(String name, String path, int type, boolean isDir) {
        this.name = null;
        this.size = null;
        this.path = null;
        this.date = null;
        this.directory = false;
        this.selected = false;
        this.icon = null;
        this.view = null;
        this.name = name;
        this.size = null;
        this.type = type;
        this.path = path;
        this.directory = isDir;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPath() {
        return this.path;
    }

    /**
     * Size and date are filled together on first demand. A first getDate call therefore also
     * replaces a size formatted by the path constructor with the digit-grouped byte count.
     */
    public final String getSize() {
        if (this.size == null) {
            File file = new File(this.path);
            this.size = FileStringUtils.groupDigits(String.valueOf(file.length()));
            this.date = new Date(file.lastModified()).toLocaleString();
        }
        return this.size;
    }

    public final String getDate() {
        if (this.date == null) {
            File file = new File(this.path);
            this.size = FileStringUtils.groupDigits(String.valueOf(file.length()));
            this.date = new Date(file.lastModified()).toLocaleString();
        }
        return this.date;
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final View getView() {
        return this.view;
    }

    /**
     * Both icon accessors synchronize on the item, so an icon set on one thread is seen by a
     * reader on another.
     */
    public final synchronized void setIcon(Drawable drawable) {
        this.icon = drawable;
    }

    public final synchronized Drawable getIcon() {
        return this.icon;
    }

    public final boolean isDirectory() {
        return this.directory;
    }
}

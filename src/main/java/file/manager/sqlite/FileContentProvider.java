/*
 * Exposes the esecure_files table of a SQLite database through Android's content provider
 * interface, so other components can delete, insert and read rows through a ContentResolver.
 * onCreate builds the DbHelper, and each data method builds it again if it is still null, then
 * opens the database into the shared database field. Insert and delete post a change notice on
 * CONTENT_URI with the row id or deleted count appended, and query registers its cursor for
 * notices on the caller's URI. Any exception is logged through DebugLog and becomes 0 or null;
 * getType returns null and update returns 0.
 */
package file.manager.sqlite;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import ect.zalsadex.esecure.database.DbHelper;
import ect.zalsadex.esecure.util.DebugLog;

public class FileContentProvider extends ContentProvider {

    private DbHelper dbHelper;

    public static final Uri CONTENT_URI = Uri
            .parse("content://file.manager.fileencrypts/esecure_files");

    /**
     * Holds the database most recently opened by any data method; each call reassigns it before
     * use.
     */
    private SQLiteDatabase database = null;

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        int count = 0;
        try {

            if (dbHelper == null) {

                // onCreate normally sets dbHelper; this builds it if it is still missing.
                dbHelper = new DbHelper(getContext(), "P_DB_EMAIL", '\0');
            }
            database = dbHelper.getWritableDatabase();

            // Passes the caller's selection and arguments straight to SQLite, and a null selection
            // removes every row of esecure_files.
            count = database.delete("esecure_files",
                    selection, selectionArgs);
            // When nothing is deleted, the method returns early with no change notice.
            if (count <= 0) {
                return 0;
            }
            Uri changedUri = Uri
                    .withAppendedPath(CONTENT_URI, new StringBuilder(
                            String.valueOf(count)).toString());
            // The appended segment here is the number of rows removed, not a row id.
            getContext().getContentResolver().notifyChange(changedUri, null);
        } catch (Exception exception) {
            exception.getStackTrace();
            DebugLog.e();
            return 0;
        }
        return count;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#insert(android.net.Uri,android.content
     * .ContentValues)
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        long rowId = 0L;
        Uri rowUri = null;
        try {

            if (dbHelper == null) {

                dbHelper = new DbHelper(getContext(), "P_DB_EMAIL", '\0');
            }

            database = dbHelper.getWritableDatabase();

            // SQLiteDatabase.insert returns -1 when the row cannot be inserted, so the returned
            // URI then ends in -1 instead of being null.
            rowId = database.insert("esecure_files",
                    null, values);
            rowUri = Uri
                    .withAppendedPath(CONTENT_URI, new StringBuilder(
                            String.valueOf(rowId)).toString());
            getContext().getContentResolver().notifyChange(rowUri, null);
        } catch (Exception exception) {
            exception.getStackTrace();
            DebugLog.e();
            return null;
        }
        return rowUri;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {

        // Returns true as soon as the helper object exists, because the database itself is opened
        // only when a data method first runs.
        dbHelper = new DbHelper(getContext(), "P_DB_EMAIL", '\0');
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#query(android.net.Uri, java.lang.String[],
     * java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection,
            final String selection, final String[] selectionArgs, final String sortOrder) {
        Cursor cursor = null;
        try {
            if (dbHelper == null) {
                dbHelper = new DbHelper(getContext(), "P_DB_EMAIL", '\0');
            }

            database = dbHelper.getReadableDatabase();

            // Projection, selection, arguments and sort order are not passed on, so the cursor
            // holds every column of every row.
            cursor = database.query("esecure_files",
                    null, null, null, null, null, null);

            if (cursor == null) {
                return null;
            }

            // Puts the cursor on its first row, or past the end when the table is empty.
            cursor.moveToFirst();

            // Ties the cursor to the requested URI, so observers of that URI learn when it should
            // be requeried.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        } catch (Exception exception) {
            exception.getStackTrace();
            DebugLog.e();
            return null;
        }
        return cursor;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#update(android.net.Uri,android.content
     * .ContentValues,java.lang.String,java.lang.String[])
     */
    @Override
    public int update(final Uri uri, final ContentValues values,
            final String where, final String[] selectionArgs) {
        return 0;
    }

}

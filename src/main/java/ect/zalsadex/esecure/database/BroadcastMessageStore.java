/*
 * Keeps broadcast messages in one SQLite table of broadcast.db behind a single shared helper. open
 * or getInstance must run before the static insert and delete, because those two go straight
 * through the static instance. getMessages reads the rows back as BroadcastMessage objects, with
 * columns taken by position. Each entry point is synchronized, the static ones on the class and
 * getMessages on the helper.
 */
package ect.zalsadex.esecure.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcast messages received from the config server, in the table broadcast_message.
 */
public final class BroadcastMessageStore extends SQLiteOpenHelper {
    private static final String TABLE = "broadcast_message";
    /**
     * Shared helper. open creates it and replaces it when it is called with a context whose
     * application context differs from the stored one.
     */
    private static BroadcastMessageStore instance;
    private static Context appContext;

    private BroadcastMessageStore(Context context) {
        super(context, "broadcast.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " body TEXT, fetch_time TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static synchronized BroadcastMessageStore getInstance(Context context) {
        open(context);
        return instance;
    }

    /**
     * Opens the store of the context's application.
     */
    public static synchronized void open(Context context) {
        // The application contexts are compared by reference, so repeated calls from the same
        // application reuse the existing helper.
        if (instance == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            instance = new BroadcastMessageStore(appContext);
        }
    }

    /**
     * Adds a message with the columns body and fetch_time (milliseconds as text).
     */
    public static synchronized long insert(ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails. _id comes
        // from AUTOINCREMENT, so values need not carry it.
        return instance.getWritableDatabase().insert(TABLE, null, values);
    }

    public static synchronized void delete(String id) {
        instance.getWritableDatabase().delete(TABLE, "_id = ?", new String[] {id});
    }

    /**
     * All messages, oldest first.
     */
    public synchronized List<BroadcastMessage> getMessages() {
        List<BroadcastMessage> messages = new ArrayList<BroadcastMessage>();
        // AUTOINCREMENT ids only grow, so ordering by _id gives insertion order. The column order
        // here fixes the indices 0 to 3 read in the loop.
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[] {"_id", "type", "fetch_time", "body"}, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            messages.add(new BroadcastMessage(cursor.getString(0), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        return messages;
    }
}

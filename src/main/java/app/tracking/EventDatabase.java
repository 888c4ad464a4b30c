/*
 * Owns one process-wide SQLite helper for the event database and inserts rows into its events
 * table. getInstance builds the singleton once, openDatabase returns a writable handle and reopens
 * it when the database file has vanished, and insertEvent writes a row only when both required
 * columns are present.
 */
package app.tracking;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

import logging.Logger2;

public final class EventDatabase {

    public static EventDatabase instance;
    public EventDbHelper dbHelper;
    public Context appContext;
    public boolean needsRecreate;
    public int eventCount;
    public long startTime;

    /**
     * Synchronized so racing first calls build one instance; the context is read only on that
     * first call. If the helper cannot be made, the error is logged and the instance is still
     * stored without helper or context, and later calls return it without retrying.
     */
    public static synchronized EventDatabase getInstance(Context context) {
        if (instance == null) {
            EventDatabase database = new EventDatabase();
            database.needsRecreate = true;
            database.eventCount = 0;
            database.startTime = 0;
            try {
                database.dbHelper = new EventDbHelper(context, "ld_db_event", null, 1);
                database.appContext = context.getApplicationContext();
            } catch (Exception e) {
                Logger2.logError(e);
            }
            instance = database;
        }
        return instance;
    }


    public final SQLiteDatabase openDatabase() {
        SQLiteDatabase n = null;
        SQLiteOpenHelper dbhelper = this.dbHelper;
        try {
            // A missing file means any open handle points at a deleted database; closing the
            // helper first makes getWritableDatabase open a new file. An SQLiteException returns
            // null.
            File dbfile = this.appContext.getDatabasePath("ld_db_event");
            if (!dbfile.exists()) {
                dbhelper.close();
                this.needsRecreate = true;
            }
            n = dbhelper.getWritableDatabase();
        } catch (SQLiteException e) {
            Logger2.logError(e);
            needsRecreate = false;
        }
        return n;
    }

    /**
     * Returns the input uri unchanged when there is no database, the data or created_at key is
     * missing, or an error occurs; otherwise it appends the new row id, so .../events becomes
     * .../events/42.
     */
    public final Uri insertEvent(Uri uri, ContentValues contentValues) {
        try {
            SQLiteDatabase db = openDatabase();
            if (db == null || !contentValues.containsKey("data") || !contentValues.containsKey("created_at")) {
                return uri;
            }
            long lRet = db.insert("events", "_id", contentValues);
            return ContentUris.withAppendedId(uri, lRet);
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return uri;
    }
}

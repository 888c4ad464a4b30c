/*
 * Opens the SQLite database that stores tracking events. It creates an events table on first use
 * and leaves existing data untouched on version changes.
 */
package app.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import logging.Logger2;

public final class EventDbHelper extends SQLiteOpenHelper {

    public EventDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.log("creating a new event db...");
        // Each row holds event text, a creation time and an instant flag that defaults to 0. IF
        // NOT EXISTS makes a rerun harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL, created_at INTEGER NOT NULL, is_instant_event INTEGER NOT NULL DEFAULT 0);");
        // Indexes created_at so queries that filter or order by creation time avoid a full table
        // scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS time_idx ON events (created_at);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logged; the existing table is left as it is.
        Logger2.log("Upgrading app, replacing db, oldVersion:" + oldVersion + ", newVersion:" + newVersion);
    }

    /**
     * Overriding replaces SQLiteOpenHelper's default, which throws on a downgrade, so a database
     * with a higher stored version still opens.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades are ignored.
    }
}

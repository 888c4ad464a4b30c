package event;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ld.track.LDTrack;
import com.ld.track.LDTrackConfig;

import java.io.File;
import java.util.List;

import app.analytics.TrackRecord;
import app.track2.AbstractTracker;
import app.tracking.EventDatabase;
import logging.Logger2;

/**
 * Saves event records in the events table of the tracker database.
 */
public final class EventStorage {

    /**
     * Rows dropped (oldest first) when the database outgrows the configured cache size.
     */
    private static final int TRIM_ROWS = 100;

    /**
     * @return the number of stored events after the insert, 0 for a null record, -2 when the
     * record could not be stored
     */
    public int save(TrackRecord record) {
        if (record == null) {
            return 0;
        }
        try {
            EventDatabase database = EventDatabase.getInstance(LDTrack.getApp());
            SQLiteDatabase db = database.openDatabase();
            if (db == null) {
                return -2;
            }
            LDTrackConfig config = AbstractTracker.config;
            trimIfFull(database, db, config);
            String json = record.toJson().toString();
            List<String> instantEvents = config == null ? null : config.getInstantEvents();
            boolean instant = instantEvents != null && instantEvents.contains(record.eventName);
            ContentValues values = new ContentValues();
            // The hash after the tab lets the uploader drop rows whose text was damaged.
            values.put("data", json + "\t" + json.hashCode());
            values.put("created_at", System.currentTimeMillis());
            values.put("is_instant_event", instant ? 1 : 0);
            if (db.insert("events", "_id", values) < 0) {
                return -2;
            }
            return (int) DatabaseUtils.queryNumEntries(db, "events");
        } catch (Exception e) {
            Logger2.logError(e);
            return -2;
        }
    }

    private void trimIfFull(EventDatabase database, SQLiteDatabase db, LDTrackConfig config) {
        if (config == null || config.mMaxCacheSize <= 0) {
            return;
        }
        File file = database.appContext.getDatabasePath("ld_db_event");
        if (file.length() >= config.mMaxCacheSize) {
            db.execSQL("DELETE FROM events WHERE _id IN (SELECT _id FROM events ORDER BY created_at ASC LIMIT ?)",
                    new Object[]{TRIM_ROWS});
        }
    }
}

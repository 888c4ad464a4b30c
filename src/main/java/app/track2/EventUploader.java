package app.track2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashSet;

import app.analytics.TrackConfig;
import app.tracking.EventDatabase;
import app.tracking2.EventConfigManager;
import logging.Logger2;

/**
 * Sends the stored events to the track endpoint in batches of the flush bulk size, on its own
 * thread; rows are deleted once their batch is accepted.
 */
public final class EventUploader {

    /**
     * One uploader per application context.
     */
    public static final HashMap<Context, EventUploader> instances = new HashMap<>();

    private final Context context;
    private final SdkConstants tracker;
    private final Handler handler;
    private final Runnable uploadTask = this::uploadAll;
    private boolean scheduled;

    public EventUploader(Context context, SdkConstants tracker) {
        this.context = context.getApplicationContext();
        this.tracker = tracker;
        HandlerThread thread = new HandlerThread("LD.TrackUpload");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /**
     * @param now true sends at once; false sends after the flush interval unless a send is
     *            already waiting
     */
    public synchronized void flush(boolean now) {
        if (now) {
            handler.removeCallbacks(uploadTask);
            scheduled = false;
            handler.post(uploadTask);
        } else if (!scheduled) {
            scheduled = true;
            handler.postDelayed(uploadTask, Math.max(0, AbstractTracker.config.mFlushInterval));
        }
    }

    /**
     * Sends at once; failures are logged.
     */
    public void safeFlush() {
        try {
            flush(true);
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Starts a timed send (after the flush interval).
     */
    public void scheduleCleanup() {
        flush(false);
    }

    /**
     * Deletes every stored event.
     */
    public void reset() {
        handler.post(() -> {
            try {
                SQLiteDatabase db = EventDatabase.getInstance(context).openDatabase();
                if (db != null) {
                    db.delete("events", null, null);
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        });
    }

    /**
     * Sends batch after batch until the store is empty or a send fails (the rest waits for the
     * next flush).
     */
    private void uploadAll() {
        synchronized (this) {
            scheduled = false;
        }
        try {
            SQLiteDatabase db = EventDatabase.getInstance(context).openDatabase();
            TrackConfig config = tracker.state;
            if (db == null || config == null) {
                return;
            }
            int bulkSize = Math.max(1, AbstractTracker.config.mFlushBulkSize);
            while (uploadBatch(db, config, bulkSize) >= bulkSize) {
                // a full batch was sent: there may be more
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * @return the number of rows sent, or -1 when the send failed
     */
    private int uploadBatch(SQLiteDatabase db, TrackConfig config, int bulkSize) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        JSONArray events = new JSONArray();
        Cursor cursor = db.rawQuery("SELECT _id, data FROM events ORDER BY is_instant_event DESC, created_at ASC LIMIT ?",
                new String[]{String.valueOf(bulkSize)});
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                ids.add(id);
                String data = cursor.getString(1);
                int tab = data == null ? -1 : data.lastIndexOf('\t');
                if (tab < 0) {
                    continue;
                }
                String json = data.substring(0, tab);
                // A row whose hash does not match its text is dropped with the batch.
                if (TextUtils.equals(String.valueOf(json.hashCode()), data.substring(tab + 1))) {
                    events.put(new JSONObject(json));
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            cursor.close();
        }
        if (ids.isEmpty()) {
            return 0;
        }
        if (events.length() > 0) {
            try {
                EventConfigManager.getInstance().getRepository().uploadEvents(config, events.toString(), ids);
            } catch (Exception e) {
                Logger2.logError(e);
                return -1;
            }
        }
        deleteRows(db, ids);
        return ids.size();
    }

    private static void deleteRows(SQLiteDatabase db, LinkedHashSet<String> ids) {
        StringBuilder where = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.size(); i++) {
            where.append(i == 0 ? "?" : ",?");
        }
        where.append(')');
        db.delete("events", where.toString(), ids.toArray(new String[0]));
    }
}

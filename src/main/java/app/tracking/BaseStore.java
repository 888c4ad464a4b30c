package app.tracking;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.ld.track.LDTrackConfig;

import java.io.File;

import app.track2.AbstractTracker;
import logging.Logger2;

/**
 * Reads and trims the rows behind the track content provider (authority
 * "&lt;package&gt;.LDTrackContentProvider").
 */
public abstract class BaseStore {

    /**
     * Oldest rows dropped at once when the database outgrows the configured cache size.
     */
    private static final int TRIM_ROWS = 100;

    public final Context context;
    public final ContentResolver resolver;

    public BaseStore(Context context) {
        this.context = context;
        this.resolver = context.getContentResolver();
    }

    /**
     * Called with the id of the newest row handed on; that row and every older one are removed.
     * An empty id removes nothing.
     */
    public void onRecordsSent(Uri uri, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        try {
            resolver.delete(uri, "_id <= ?", new String[]{id});
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }

    /**
     * Drops the oldest rows when the database file has reached the configured cache size.
     *
     * @return 0 when there is room for the next row, -2 when there is none
     */
    public final int checkCapacity(Uri uri) {
        LDTrackConfig config = AbstractTracker.config;
        if (config == null || config.mMaxCacheSize <= 0) {
            return 0;
        }
        File file = context.getDatabasePath("ld_db_event");
        if (file.length() < config.mMaxCacheSize) {
            return 0;
        }
        Logger2.log("There is not enough space left on the device to store events, so will delete " + TRIM_ROWS + " oldest events");
        Cursor cursor = null;
        String newestId = null;
        try {
            cursor = resolver.query(uri, new String[]{"_id"}, null, null, "created_at ASC LIMIT " + TRIM_ROWS);
            if (cursor != null && cursor.moveToLast()) {
                newestId = cursor.getString(0);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (newestId == null) {
            return -2;
        }
        onRecordsSent(uri, newestId);
        return getEventCount(uri, 2) <= 0 ? -2 : 0;
    }

    /**
     * @param instantFlag 1 counts the instant events, 0 the others, any other value all of them
     * @return the number of stored rows, -1 when they could not be counted
     */
    public final int getEventCount(Uri uri, int instantFlag) {
        Cursor cursor = null;
        try {
            if (instantFlag == 0 || instantFlag == 1) {
                cursor = resolver.query(uri, null, "is_instant_event=?", new String[]{String.valueOf(instantFlag)}, null);
            } else {
                cursor = resolver.query(uri, null, null, null, null);
            }
            return cursor == null ? 0 : cursor.getCount();
        } catch (Exception e) {
            Logger2.logError(e);
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * A stored row is the event JSON, a tab, then the JSON's hashCode.
     *
     * @return the JSON, or "" when the row was damaged (no tab or a hash that does not match)
     */
    public static String transformData(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        int tab = data.lastIndexOf('\t');
        if (tab < 0) {
            return "";
        }
        String json = data.substring(0, tab);
        return TextUtils.equals(String.valueOf(json.hashCode()), data.substring(tab + 1)) ? json : "";
    }
}

/*
 * Reads stored events oldest first through the content resolver, filtered by the is_instant_event
 * flag, and packs each batch as a JSON array of ids plus JSON array text of event data.
 * queryEvents is the entry point: it asks queryBatch for up to limit rows and steps down when a
 * row is too large for the cursor, first to a one-row batch, then to passing the oldest event's id
 * to onRecordsSent.
 */
package app.tracking;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteBlobTooBigException;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import logging.Logger2;

import org.json.JSONArray;

public final class EventStore extends BaseStore {

    public EventStore(Context context) {
        super(context);
    }

    /**
     * SQLiteBlobTooBigException is a subclass of SQLiteException, so its handler must come first
     * or the general one below would take it. Result: the full batch, else the one-row batch, else
     * null.
     */
    public final String[] queryEvents(Uri uri, int limit, boolean isInstant) {
        try {
            return queryBatch(uri, limit, isInstant);
        } catch (SQLiteBlobTooBigException e) {
            Logger2.log("Could not pull records for LDTrack out of database events. SQLiteBlobTooBigException: " + e);
            String[] result = null;
            try {
                // retry with a single row
                result = queryBatch(uri, 1, isInstant);
            } catch (SQLiteBlobTooBigException e1) {
                // even one row is too big: hand the oldest event's id on
                String isInstantValue = isInstant ? "1" : "0";
                // Stays empty when the id query fails or finds no row, and is passed on as is.
                String oldestId = "";
                Cursor cursor = null;
                try {
                    // Uses the same filter and order as queryBatch with one row, so it names the
                    // very row the single-row retry could not read.
                    cursor = this.resolver.query(uri, new String[]{"_id"}, "is_instant_event=?", new String[]{isInstantValue}, "created_at ASC LIMIT 1");
                    if (cursor != null && cursor.moveToFirst()) {
                        oldestId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                    }
                } catch (Exception e2) {
                    Logger2.logError(e2);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                super.onRecordsSent(uri, oldestId);
                Logger2.logError(e1);
            } catch (Exception e1) {
                Logger2.logError(e1);
            }
            return result;
        } catch (SQLiteException e) {
            Logger2.log("Could not pull records for LDTrack out of database events. Waiting to send：" + e);
            return null;
        }
    }

    /**
     * @return [ids as a JSON array, data joined as a JSON array], or null when no row was read
     */
    public final String[] queryBatch(Uri uri, int limit, boolean isInstant) {
        StringBuilder data = null;
        JSONArray ids = new JSONArray();
        String id_res = null;
        Cursor cursor = null;
        try {
            String isInstantValue = isInstant ? "1" : "0";
            // The row limit travels inside the sort-order string, after created_at ASC.
            cursor = this.resolver.query(uri, null, "is_instant_event=?", new String[]{isInstantValue}, "created_at ASC LIMIT " + limit);
            if (cursor != null) {
                data = new StringBuilder("[");
                String declimiter = ",";
                while (cursor.moveToNext()) {
                    // The final row writes ] instead of a comma, so contents a, b, c give [a,b,c].
                    if (cursor.isLast()) {
                        declimiter = "]";
                    }
                    ids.put(cursor.getString(cursor.getColumnIndexOrThrow("_id")));
                    try {
                        String content = BaseStore.transformData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                        // Empty content is skipped along with its delimiter, so ids can outnumber
                        // data entries.
                        if (!TextUtils.isEmpty(content)) {
                            data.append(content).append(declimiter);
                        }
                    } catch (Exception e1) {
                        Logger2.logError(e1);
                    }
                }
                // Close the array if the last row's content was skipped.
                int lastIndex = data.length() - 1;
                // Example: contents a, b and an empty last row leave [a,b, and the trailing comma
                // becomes ]. With no content at all only [ remains, so lastIndex is 0 and []
                // results.
                if (data.charAt(lastIndex) == ',') {
                    data.setCharAt(lastIndex, ']');
                } else if (lastIndex == 0) {
                    data.append(']');
                }
                // Rows read with no usable content still set id_res, while zero rows leave it
                // null, so the method returns null.
                if (ids.length() > 0) {
                    id_res = ids.toString();
                }
            }
        } catch (SQLiteBlobTooBigException e) {
            // Rethrown so queryEvents can retry smaller; any other failure is logged, and if it
            // struck before the loop ended, id_res is still null and null is returned.
            throw e;
        } catch (Throwable e) {
            Logger2.log(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (id_res != null) {
            return new String[]{id_res, (data == null ? null : data.toString())};
        }
        return null;
    }
}

/*
 * Writes and reads single numeric values through the content resolver, choosing the column from
 * the URI path with its leading slash removed.
 */
package app.tracking;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import logging.Logger2;

import org.json.JSONObject;

public final class ValueStore extends BaseStore {

    public ValueStore(Context context) {
        super(context);
    }

    @Override
    public final void onRecordsSent(Uri uri, String id) {
    }

    /**
     * Returns -1 for a null uri or an unknown path, and 0 otherwise, including an empty path with
     * no insert or a failed insert. A missing value key stores 0, since optInt and optLong default
     * to 0.
     */
    public final int insertValue(Uri uri, JSONObject data) {
        if (uri == null) {
            return -1;
        }
        try {
            ContentValues extend = new ContentValues();
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                String key = path.substring(1);
                switch (key) {
                    case "activity_started_count":
                        extend.put("activity_started_count", data.optInt("value"));
                        break;
                    case "app_start_time":
                        extend.put("app_start_time", data.optLong("value"));
                        break;
                    default:
                        return -1;
                }
                super.resolver.insert(uri, extend);
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return 0;
    }


    /**
     * Returns the first column of the first row as text, so a stored count of 5 gives {"5"}; a
     * null uri, empty path, null or empty cursor, unknown key or error gives null. Both keys are
     * read as long.
     */
    public final String[] queryValue(Uri uri) {
        Cursor cursor = null;
        try {
            String res;
            if (uri == null) {
                return null;
            }
            String path = uri.getPath();
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            String key = path.substring(1);
            cursor = super.resolver.query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() <= 0) {
                return null;
            }
            // The cursor starts before the first row, so this one step lands on it.
            cursor.moveToNext();
            switch (key) {
                case "activity_started_count":
                case "app_start_time":
                    res = String.valueOf(cursor.getLong(0));
                    break;
                default:
                    return null;
            }
            return new String[]{res};
        } catch (Exception e) {
            Logger2.logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}

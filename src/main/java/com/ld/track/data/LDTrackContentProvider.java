/*
 * Serves the tracking event store to other components through a content provider whose authority
 * is the app's package name plus ".LDTrackContentProvider". Path "events" (code 1) reads, inserts
 * and deletes rows of the SQLite "events" table through EventDatabase. Paths
 * "activity_started_count" (code 2) and "app_start_time" (code 3) instead read and write the
 * fields eventCount and startTime on the shared EventDatabase instance, returned as one-row
 * cursors. Every method logs and swallows exceptions, falling back to 0, null or the input URI.
 */
package com.ld.track.data;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.tracking.EventDatabase;

import logging.Logger2;

public class LDTrackContentProvider extends ContentProvider {

    /**
     * Static and empty until onCreate adds the three paths; before that every URI matches as
     * NO_MATCH.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    private EventDatabase mProviderHelper;

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValues_array) {
        try {
            EventDatabase mEventDB = this.mProviderHelper;

            int int_TotalInserted = 0;
            SQLiteDatabase mSyncDB = null;
            try {
                try {
                    mSyncDB = mEventDB.dbHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    // If the writable database cannot be opened, nothing is attempted and 0 is
                    // returned, with no transaction begun.
                    Logger2.logError(e);
                    return 0;
                }

                mSyncDB.beginTransaction();
                // Perform a bulk insert by looping through the array of ContentValues
                int_TotalInserted = contentValues_array.length;
                for (int i = 0; i < int_TotalInserted; i++) {
                    mEventDB.insertEvent(uri, contentValues_array[i]);
                }
                // Marking success last means endTransaction in the finally block commits only when
                // every insertEvent call returned; an exception midway rolls all rows back and the
                // outer catch returns 0.
                mSyncDB.setTransactionSuccessful();
            }
            finally {
                if (mSyncDB != null) {
                    mSyncDB.endTransaction();
                }
            }

            return int_TotalInserted;
        }
        catch (Exception e) {
            Logger2.logError(e);
        }

        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            if(uriMatcher.match(uri) == 1){
                EventDatabase mEventDB = this.mProviderHelper;
                if(mEventDB.needsRecreate) {
                    try {
                        SQLiteDatabase mSyncDB = mEventDB.openDatabase();
                        if(mSyncDB != null) {
                            return mSyncDB.delete("events", selection, selectionArgs); // 删除事件
                        }
                    }
                    catch (SQLiteException e) {
                        // After an SQLite failure the flag is cleared, so later delete and query
                        // calls on "events" skip the database and return 0 or null.
                        mEventDB.needsRecreate = false;
                        Logger2.logError(e);
                    }
                }
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }

        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        try {
            if(contentValues != null && contentValues.size() != 0) {
                int int_MatchValue = uriMatcher.match(uri);
                if(int_MatchValue == 1){ // 写入事件
                    return mProviderHelper.insertEvent(uri, contentValues);
                }
                EventDatabase mEventDB = this.mProviderHelper;
                switch(int_MatchValue){
                    case 2: // 写入已启动页面数
                        try {
                            // Only updates the in-memory field on the shared EventDatabase
                            // instance; nothing here writes it to the table.
                            mEventDB.eventCount = contentValues.getAsInteger("activity_started_count");
                        }
                        catch (Exception e){
                            Logger2.logError(e);
                        }
                        break;
                    case 3: // 设置时间戳
                        try {
                            mEventDB.startTime = contentValues.getAsLong("app_start_time");
                        }
                        catch (Exception e){
                            Logger2.logError(e);
                        }
                        break;
                }
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }

        return uri;
    }

    @Override
    public boolean onCreate() {
        try {
            Context context_GData = getContext();
            if(context_GData != null) {
                String pkg_Name = context_GData.getApplicationContext().getPackageName();
                mProviderHelper = EventDatabase.getInstance(context_GData);
                UriMatcher mURIMatcher = uriMatcher;
                // For a package name p, the matched authority is p followed by
                // ".LDTrackContentProvider", so each app gets its own authority.
                String str_AuthorityName = pkg_Name + ".LDTrackContentProvider";
                try {
                    mURIMatcher.addURI(str_AuthorityName, "events", 1);
                    mURIMatcher.addURI(str_AuthorityName, "activity_started_count", 2);
                    mURIMatcher.addURI(str_AuthorityName, "app_start_time", 3);
                }
                catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor_Ret = null;
        try {
            int int_MatchValue = uriMatcher.match(uri);
            if(int_MatchValue == 1){ // 获取事件项数据
                EventDatabase mEventDB = this.mProviderHelper;
                // The same needsRecreate gate as delete applies, so a cleared flag makes "events"
                // queries return null.
                if(mEventDB.needsRecreate) {
                    try {
                        SQLiteDatabase mSyncDB = mEventDB.openDatabase();
                        if(mSyncDB != null) {
                            cursor_Ret = mSyncDB.query("events", projection, selection, selectionArgs, null, null, sortOrder); // 获取游标
                        }
                    }
                    catch (SQLiteException e) {
                        mEventDB.needsRecreate = false;
                        Logger2.logError(e);
                    }
                }
            }
            else{
                // Any code other than 1 lands here, including an unmatched URI, which gets a
                // one-column cursor whose column name and value both stay null.
                EventDatabase mEventDB = this.mProviderHelper;
                try {
                    Number num_Countor = null;
                    String str_Params = null;
                    switch(int_MatchValue){
                        case 2: // 获取已启动页面数
                            num_Countor = mEventDB.eventCount;
                            str_Params = "activity_started_count";
                            break;
                        case 3: // 获取时间戳
                            num_Countor = mEventDB.startTime;
                            str_Params = "app_start_time";
                            break;
                    }

                    // One column named after the path, holding a single row with the current field
                    // value, for example "app_start_time" with startTime.
                    MatrixCursor matrixCursor = new MatrixCursor(new String[] { str_Params });
                    matrixCursor.addRow(new Object[] { num_Countor });
                    cursor_Ret = matrixCursor;
                }
                catch (Exception e) {
                    Logger2.logError(e);
                }
            }
        }
        catch (Exception e) {
            Logger2.logError(e);
        }
        return cursor_Ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

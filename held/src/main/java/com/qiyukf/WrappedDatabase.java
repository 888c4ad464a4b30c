/*
 * Database2 decorator that forwards every call to the wrapped database and adds two behaviours.
 * When the SdkContext options enable extra logging, execSQL and insert log under the tag
 * DataBaseWrapper before forwarding. When MsgDBHelper.abTestSelected is set, the argument arrays
 * of execSQL(sql, args), delete(table, whereClause, args) and rawQuery(sql, args) go through a
 * mapper that turns null into an empty string before being forwarded. All other methods forward
 * unchanged.
 */
package com.qiyukf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.session.MsgDBHelper;

public class WrappedDatabase extends Database2 {
    private final Database2 database;
    /**
     * A label that is only returned by getTag; the one-argument constructor leaves it null.
     */
    private final String tag;

    public WrappedDatabase(Database2 realDatabase, String tag) {
        this.database = realDatabase;
        this.tag = tag;
    }

    public WrappedDatabase(Database2 realDatabase) {
        this.database = realDatabase;
        this.tag = null;
    }

    /**
     * The three private helpers apply the same rule, null to empty string, at the Object and
     * String types that the public wrappers need when used as method references.
     */
    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private static Object nullToEmptyObj(Object value) {
        return value == null ? "" : value;
    }

    private static String nullToEmptyStr(String value) {
        return value == null ? "" : value;
    }

    public static Object nullToEmptyValue(Object o) {
        return nullToEmptyObj(o);
    }

    public static String nullToEmptyText(String s2) {
        return nullToEmptyStr(s2);
    }

    public static String nullToEmptyLabel(String s) {
        return nullToEmpty(s);
    }

    @Override
    public boolean open(Context context, String description, String place, OptionGroup[] claims, int flags) {
        return database.open(context, description, place, claims, flags);
    }

    @Override
    public Cursor rawQuery(String sql) {
        return database.rawQuery(sql);
    }

    @Override
    public void lock() {
        database.lock();
    }

    @Override
    public boolean isOpen() {
        return this.database.isOpen();
    }

    @Override
    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    @Override
    public void unlock() {
        this.database.unlock();
    }

    @Override
    public boolean isReadOnly() {
        return this.database.isReadOnly();
    }

    @Override
    public long replace(String source, String conflict, ContentValues cv) {
        return this.database.replace(source, conflict, cv);
    }

    @Override
    public long insertOrIgnore(String table, String nullColumnHack, ContentValues values) {
        return this.database.insertOrIgnore(table, nullColumnHack, values);
    }

    @Override
    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    public String getTag() {
        return tag;
    }

    @Override
    public void execSQL(String sql) {
        // Only the SQL text is logged, not any bound arguments.
        if (SdkContext.getOptions().isOpenMoreLog) {
            Logger2.info("DataBaseWrapper", "exeSQL : " + sql);
        }
        this.database.execSQL(sql);
    }

    @Override
    public void beginTransaction() {
        this.database.beginTransaction();
    }

    @Override
    public void endTransaction() {
        this.database.endTransaction();
    }

    @Override
    public void execSQL(String sql, Object[] args) {
        if (SdkContext.getOptions().isOpenMoreLog) {
            Logger2.info("DataBaseWrapper", "exeSQL : " + sql);
        }
        // The mapping runs before forwarding, so the wrapped database sees empty strings where
        // null arguments were given; with the flag off, nulls reach it unchanged.
        if (MsgDBHelper.abTestSelected) {
            ObjectProducer.mapInPlace(args, WrappedDatabase::nullToEmptyValue);
        }
        database.execSQL(sql, args);
    }

    @Override
    public int delete(String sql, String args) {
        return this.database.delete(sql, args);
    }

    @Override
    public int delete(String table, String whereClause, String[] args) {
        if (MsgDBHelper.abTestSelected) {
            ObjectProducer.mapInPlace(args, WrappedDatabase::nullToEmptyText);
        }
        return this.database.delete(table, whereClause, args);
    }

    @Override
    public Cursor rawQuery(String sql, String[] args) {
        if (MsgDBHelper.abTestSelected) {
            ObjectProducer.mapInPlace(args, WrappedDatabase::nullToEmptyLabel);
        }
        return this.database.rawQuery(sql, args);
    }

    @Override
    public long insert(String source, String conflict, ContentValues cv) {
        // insert logs the table and the ContentValues; replace, insertOrIgnore and update do not
        // log.
        if (SdkContext.getOptions().isOpenMoreLog) {
            Logger2.info("DataBaseWrapper", "insert : " + source + " values : " + cv);
        }
        return database.insert(source, conflict, cv);
    }

    @Override
    public long update(String table, ContentValues cv, String whereClause, String[] whereArgs) {
        return this.database.update(table, cv, whereClause, whereArgs);
    }

    @Override
    public void close() {
        this.database.close();
    }

    @Override
    public void setListener(final ItemSelectListener listener) {
        // The listener is passed straight to the wrapped database, and the wrapper keeps no
        // reference of its own.
        this.database.setListener(listener);
    }
}

/*
 * Opens the SDK's per-app cache database, choosing an encrypted or plain helper from the encrypt
 * flag and passing the app key both to the base class and into the file path.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.database.encrypt.EncryptedDbHelper;

public class CacheDatabase extends WrappedDatabase {

    public CacheDatabase(final Context context, String appKey, String accountId,
                         boolean encrypt) throws InstantiationException, IllegalAccessException {
        super(encrypt ? EncryptedDbHelper.class.newInstance() : PlainDbHelper.class.newInstance(), appKey);
        open(context, getDbPath(appKey, encrypt), accountId, DatabaseSchema.createTables(), 18);
    }

    public static String getDbPath(String appKey, boolean encrypt) {
        // The directory is the SDK cache directory plus the app key, so each app key gets its own
        // database file.
        String dirPath = com.qiyukf.nimlib.SdkContext.getCacheDir() + "/" + appKey;

        return androidx.concurrent.futures.a_2.c(dirPath, "/nim_cache.db", encrypt ? ".enc" : "");
    }
}

/*
 * Opens the message database as soon as it is constructed. It picks an encrypted or a plain
 * helper, installs a listener that ignores every callback, and then opens the database at a path
 * built under the SDK root.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.database.encrypt.EncryptedDbHelper;

public class MsgDatabase extends WrappedDatabase {
    public MsgDatabase(Context context, String directory, String dbKey, boolean encrypted) throws InstantiationException, IllegalAccessException {
        // The same encrypted flag chooses both this helper and the ".enc" argument in buildDbPath,
        // so the file and its helper stay matched.
        super(encrypted ? new EncryptedDbHelper() : new PlainDbHelper());
        setListener(new NoOpListener(null));
        open(context, buildDbPath(directory, encrypted), dbKey, DbConfig.get(), 31);
    }

    public static String buildDbPath(String directory, boolean encrypted) {
        String parent = SdkContext.getRootPath();
        // The directory is joined under the SDK root path, and the file name and optional suffix
        // are passed as separate arguments.
        return androidx.concurrent.futures.a_2.c(parent + "/" + directory, "/msg.db", encrypted ? ".enc" : "");
    }

    /**
     * Both callbacks do nothing, and the listener passed to the constructor is discarded.
     */
    public static class NoOpListener implements ItemSelectListener {
        public NoOpListener(ItemSelectListener listener) {
        }

        @Override
        public void onItemSelected(Database2 udbManager, int i) {
        }

        @Override
        public void onItemRangeSelected(Database2 udbManager, int i, int j) {
        }
    }
}

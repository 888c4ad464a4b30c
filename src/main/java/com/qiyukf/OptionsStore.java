/*
 * Saves YSFOptions to a fixed file in the app's data directory by Java serialization, writing the
 * app key as UTF text first and then the options object.
 */
package com.qiyukf;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class OptionsStore implements Serializable {

    /**
     * Being static synchronized, concurrent saves lock on the class and do not write the file at
     * the same time.
     */
    public static synchronized void saveOptions(Context context, String appKey, YSFOptions options) {
        final ObjectOutputStream oos;
        FileOutputStream f_out = null;
        try {
            // FileOutputStream truncates any earlier file, so each save replaces the previous
            // contents.
            f_out = new FileOutputStream(context.getApplicationInfo().dataDir + "/unicorn#cheese#");
            // Write object with ObjectOutputStream
            oos = new ObjectOutputStream(f_out);
            // Write object out to disk
            oos.writeUTF(appKey);
            oos.writeObject(options);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (f_out != null) {
                try {
                    f_out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

/*
 * Hands MMKV's native-library loading to System.loadLibrary and keeps the Context that
 * LibLoadListener reads after a failed load.
 */
package app.config;

import android.content.Context;

import com.tencent.mmkv.MMKV;

public final class MmkvLibLoader implements MMKV.LibLoader {

    public final Context context;

    public MmkvLibLoader(Context context) {
        this.context = context;
    }

    @Override
    public void loadLibrary(String libName) {
        System.loadLibrary(libName);
    }
}

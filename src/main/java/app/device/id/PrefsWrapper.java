package app.device.id;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private SharedPreferences of the tracker, one wrapper per preferences name.
 */
public final class PrefsWrapper {

    private static final java.util.HashMap<String, PrefsWrapper> WRAPPERS = new java.util.HashMap<>();

    public final SharedPreferences sharedPreferences;

    private PrefsWrapper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static synchronized PrefsWrapper get(Context context, String name) {
        PrefsWrapper wrapper = WRAPPERS.get(name);
        if (wrapper == null) {
            wrapper = new PrefsWrapper(context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            WRAPPERS.put(name, wrapper);
        }
        return wrapper;
    }
}

package app.config;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV's native core under Robolectric: one in-memory map per MMKV id, so the code that keeps its
 * settings in MMKV (KeyValueStore, KeyValueCache, the account stores) runs on the JVM.
 * Registered for every test in robolectric.properties.
 */
@Implements(MMKV.class)
public class ShadowMMKV {

    private static final Map<String, Long> HANDLES = new ConcurrentHashMap<>();
    private static final Map<Long, Map<String, Object>> STORES = new ConcurrentHashMap<>();

    @Resetter
    public static void reset() {
        HANDLES.clear();
        STORES.clear();
    }

    private static long handle(String id) {
        return HANDLES.computeIfAbsent(id, key -> {
            long handle = HANDLES.size() + 1L;
            STORES.put(handle, new ConcurrentHashMap<>());
            return handle;
        });
    }

    private static boolean put(long handle, String key, Object value) {
        if (value == null) {
            STORES.get(handle).remove(key);
        } else {
            STORES.get(handle).put(key, value);
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = STORES.get(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        return handle("DefaultMMKV");
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String path, long size) {
        return handle(id);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    /** Bytes, and the parcelables MMKV marshals to bytes (encode(key, Parcelable), decodeParcelable). */
    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return STORES.get(handle).containsKey(key);
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        STORES.get(handle).remove(key);
    }
}

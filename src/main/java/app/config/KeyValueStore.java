/*
 * Wraps the default MMKV instance as a process-wide key-value store, and one of the two static
 * initializers must set MMKV's root folder before getInstance first builds the singleton. Getters
 * and setters for primitives and strings go straight to MMKV, and each one is guarded against a
 * missing store. Objects, lists and the quality map are Java-serialized and Base64-encoded, then
 * kept as strings through putString and getString.
 */
package app.config;

import android.text.TextUtils;
import android.util.Base64;

import com.ld.base.arch.base.android.BaseApplication;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 基于MMKV框架实现的K-V本地存储框架
 */
public final class KeyValueStore {
    /**
     * Null only when the instance is built with the int constructor. Every accessor then skips the
     * write or returns its own fallback instead of throwing.
     */
    public MMKV store;
    public static volatile KeyValueStore instance;

    public KeyValueStore() {
        // MMKV.defaultMMKV throws unless MMKV.initialize has already run, so initialize or
        // initializeWithLoader must come before the first getInstance.
        store = MMKV.defaultMMKV();
    }

    /**
     * Double-checked lazy init; the field is volatile, so another thread sees the instance only
     * once it is fully built.
     */
    public static KeyValueStore getInstance() {
        if (null == instance) {
            synchronized (KeyValueStore.class) {
                if (null == instance)
                    instance = new KeyValueStore();
            }
        }
        return instance;
    }

    /**
     * 在Application中初始化
     */
    public static void initialize(final BaseApplication application) {
        // Both initializers use the same save_config folder under the app's files directory, so
        // the stored data stays readable whichever one starts MMKV.
        String rootDir = application.getFilesDir().getAbsolutePath() + "/save_config";
        MMKV.initialize(application, rootDir);
    }

    /**
     * 使用自定义的SO文件加载器（在初始化MMKV同步处理）
     */
    public static void initializeWithLoader(final BaseApplication application) {
        String rootDir = application.getFilesDir().getAbsolutePath() + "/save_config";
        MmkvLibLoader libraryLoader = new MmkvLibLoader(application);
        MMKV.initialize(application, rootDir, libraryLoader);
    }

    /**
     * 保存int值
     */
    public final void putInt(int value, String key) {
        // The arguments come value first, then key, which is the reverse of putBoolean and
        // putString.
        if (store != null) {
            store.encode(key, value);
        }
    }

    /**
     * 获取int值
     */
    public final int getInt(int defaultValue, String key) {
        // Without a store this returns 0 whatever defaultValue is. With a store, MMKV returns
        // defaultValue for a missing key, so getInt(5, "k") on an empty store gives 5.
        int retValue = 0;
        if (null != store) {
            retValue = store.decodeInt(key, defaultValue);
        }

        return retValue;
    }

    /**
     * 保存boolean值
     */
    public final void putBoolean(String key, boolean value) {
        if (store != null) {
            store.encode(key, value);
        }
    }

    /**
     * 获取boolean值
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        boolean bRet = false;
        if(null != store) {
            bRet = store.decodeBool(key, defaultValue);

        }
        return bRet;
    }

    /**
     * 保存long值
     */
    public final void putLong(long value, String key) {
        if (null != store) {
            store.encode(key, value);
        }
    }

    /**
     * 获取long值
     */
    public final long getLong(String key) {
        // -1 marks a missing store. A missing key in an existing store comes back as MMKV's
        // default of 0, so callers cannot tell an absent key from a stored 0.
        long retValue = -1;
        if (store != null) {
            retValue = store.decodeLong(key);
        }

        return retValue;
    }

    /**
     * 保存String字符串
     */
    public final void putString(String key, String value) {
        if (store != null)
            store.encode(key, value);
    }

    /**
     * 获取文本内容
     */
    public final String getString(String key) {
        String retValue = "";
        if (store != null) {
            // decodeString without a default gives null for an absent key, so the result may be
            // "", null or the stored text.
            retValue = store.decodeString(key);
        }

        return retValue;
    }

    /**
     * 获取文本内容
     */
    public final String getStringWithDefault(String key, String defaultValue) {
        String retValue = "";
        if (store != null) {
            retValue = store.decodeString(key, defaultValue);
        }

        return retValue;
    }

    /**
     * 保存对象
     */
    public void putObject(Object obj, String key) throws IOException {
        // A null obj is ignored, so any earlier value under key stays in place.
        if (obj == null) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        // obj and everything it references must be Serializable. Otherwise writeObject throws
        // NotSerializableException, an IOException that passes to the caller.
        oos.writeObject(obj);
        // 将对象放到OutputStream中
        // 将对象转换成byte数组，并将其进行base64编码
        String serStr = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        bos.close();
        oos.close();
        // 将编码后的字符串保存到存储中
        putString(key, serStr);
    }

    /**
     * 获取对象
     */
    public Object getObject(String key) throws IOException, ClassNotFoundException {
        String productBase64 = getString(key);

        //不可少，否则在下面会报java.io.EOFException
        if (TextUtils.isEmpty(productBase64)) {
            return null;
        }

        //读取字节
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);

        //再次封装
        ObjectInputStream bis = new ObjectInputStream(bais);

        Object obj = bis.readObject();
        bais.close();
        bis.close();
        return obj;
    }

    /**
     * 保存list
     */
    public void putList(String key, List<? extends Serializable> list) {
        try {
            // Failures are printed and swallowed, so a list that cannot be serialized leaves the
            // previous value for key unchanged.
            putObject(list, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取list
     */
    public <E extends Serializable> List<E> getList(String key) {
        try {
            // The cast checks only that the object is a List. A stored non-list throws
            // ClassCastException here, which is caught and yields null, and element types are not
            // checked until the caller reads them.
            return (List<E>) getObject(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public Map getQualityMap() {
        try {
            // Reads the map serialized under ld_quality_v2. A missing key, unreadable data or a
            // value that is not a Map all give null.
            return (Map) getObject("ld_quality_v2");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 删除子项
     */
    public final void remove(String key) {
        if (store != null) {
            store.removeValueForKey(key);
        }
    }

    // Creates an instance without opening the default store.
    public KeyValueStore(int ignored) {
    }
}

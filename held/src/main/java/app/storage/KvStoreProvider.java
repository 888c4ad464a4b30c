package app.storage;

import app.config.KeyValueStore;

import com.tencent.mmkv.MMKV;

public final class KvStoreProvider {

    /**
     * Returns a store backed by the default MMKV instance.
     */
    public static KeyValueStore createStorage() {
        KeyValueStore storage = new KeyValueStore(0);

        MMKV defaultInstance = MMKV.defaultMMKV();
        storage.store = defaultInstance;

        return storage;
    }
}

/*
 * Grants and releases named locks requested over IPC, keyed first by the caller's skcName and then
 * by a text key carried in the pack content. Both tryLock and release validate the pack and throw
 * IllegalArgumentException on a null skcName, non-text content, an empty key, missing extras or a
 * blank service id. Lockers are taken from a pool and stored under their key on the first tryLock,
 * then returned to the pool when release unlocks them. Work on any one key is serialized on a
 * monitor derived from the key text.
 */
package com.qiyukf;

import android.os.BaseBundle;
import android.os.Parcelable;

import java.util.concurrent.ConcurrentHashMap;

public class LockManager implements LockHandler {
    /**
     * Maps skcName to a map from lock key to its Locker; inner maps are created on first use, and
     * release removes only entries, never the inner maps.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Locker<String>>> lockMap = new ConcurrentHashMap<>();
    /**
     * locker池，用于locker的分配。
     */
    private final ObjectPool<Locker<String>> lockPool = new ObjectPool<>(20, new Loader() {
        @Override
        public Object call() {
            return new Locker<>();
        }
    });

    @Override
    public boolean tryLock(IpcPack ipcPack) {
        IpcMessage ipcMsg = ipcPack.getMessage();
        IpcClient clientType = ipcMsg.getClient();
        String skcName = clientType.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[y00]tryLock, skcName is null !");
        }

        Parcelable parcel = ipcPack.getContent();
        if (!(parcel instanceof TextParcelable)) {
            throw new IllegalArgumentException("[y00]tryLock, ipcPack content must instance of StringParcel !");
        }
        String lockKey = ((TextParcelable) parcel).getText();
        if (lockKey == null || lockKey.length() <= 0) {
            throw new IllegalArgumentException("[y00]tryLock, ipcPack content is null !");
        }

        BaseBundle extraMap = ipcMsg.getParamExtra();
        if (extraMap == null) {
            throw new IllegalArgumentException("[y00]tryLock, ipcPack paramExtra is null !");
        }

        // Falls back to 15000 when the extras hold no LOCK__TTL int; the value goes to Locker.lock
        // unchanged.
        int ttl = extraMap.getInt("LOCK__TTL", 15 * 1000);
        String serviceId = extraMap.getString("LOCK__SERVICE_UNIQUE_ID");
        if (serviceId == null || serviceId.trim().length() <= 0) {
            throw new IllegalArgumentException("[y00]tryLock, ipcPack paramExtra serviceUniqueId is null !");
        }
        // String.intern returns one shared instance per distinct text, so every call with the same
        // key, from any skcName, locks the same monitor, and get-or-create here cannot interleave
        // with release.
        synchronized (("d93165086cac17950237975e853d5116_" + lockKey).intern()) {
            ConcurrentHashMap<String, Locker<String>> serviceLockMap = MapUtils.getOrCreate(lockMap, skcName, new Converter2<String, ConcurrentHashMap<String, Locker<String>>>() {
                @Override
                public ConcurrentHashMap<String, Locker<String>> convert(String key) {
                    return new ConcurrentHashMap<>();
                }
            });

            // A key with no entry gets a pooled Locker bound to it; an existing entry is reused,
            // and its lock result is returned.
            Locker<String> locker = serviceLockMap.get(lockKey);
            if (locker == null) {
                locker = lockPool.obtain().bind(lockKey);
                serviceLockMap.put(lockKey, locker);
            }

            return locker.lock(clientType, serviceId, ttl);
        }
    }

    @Override
    public boolean release(IpcPack ipcPack) {
        IpcMessage ipcMsg = ipcPack.getMessage();
        IpcClient clientType = ipcMsg.getClient();
        String skcName = clientType.getSkcName();
        if (skcName == null) {
            throw new IllegalArgumentException("[y00]release, skcName is null !");
        }

        Parcelable parcel = ipcPack.getContent();
        if (!(parcel instanceof TextParcelable)) {
            throw new IllegalArgumentException("[y00]release, ipcPack content must instance of StringParcel !");
        }

        BaseBundle extraMap = ipcMsg.getParamExtra();
        if (extraMap == null) {
            throw new IllegalArgumentException("[y00]release, ipcPack paramExtra is null !");
        }
        String serviceId = extraMap.getString("LOCK__SERVICE_UNIQUE_ID");
        if (serviceId == null || serviceId.trim().length() <= 0) {
            throw new IllegalArgumentException("[y00]release, ipcPack paramExtra serviceUniqueId is null !");
        }
        // The instanceof check above guarantees this cast succeeds.
        String lockKey = ((TextParcelable) parcel).getText();
        if (lockKey == null || lockKey.length() <= 0) {
            throw new IllegalArgumentException("[y00]release, ipcPack content is null !");
        }
        synchronized (("d93165086cac17950237975e853d5116_" + lockKey).intern()) {
            ConcurrentHashMap<String, Locker<String>> serviceLockMap = lockMap.get(skcName);
            // A missing or empty map for this skcName means nothing is held, so false is returned
            // without touching the pool.
            if (serviceLockMap == null || serviceLockMap.isEmpty()) {
                return false;
            }

            Locker<String> locker = serviceLockMap.get(lockKey);
            if (locker != null) {
                // The entry is removed and recycled once unlock succeeds, so a later tryLock on the
                // key takes a fresh locker.
                if (!locker.unlock(clientType, serviceId)) {
                    // A refused unlock leaves the entry in place, so the Locker stays mapped to
                    // this key.
                    return false;
                }
                serviceLockMap.remove(lockKey);

                lockPool.recycle(locker);
                return true;
            } else {
                return false;
            }
        }
    }
}

/*
 * Routes FCS-next upload, download and cancel calls to the plugin held by PluginManager, and
 * answers whether the feature is enabled for the signed-in account. Enablement answers are kept in
 * a per-account map guarded by this object's monitor: checkEnabled fills it from the plugin's
 * asynchronous answer, and isEnabledCached only reads it. Each operation looks the plugin up
 * again, so a plugin that becomes available later is used on the next call. Resetting and adding
 * download listeners go to the FcsDownloadManager singleton rather than the plugin.
 */
package com.qiyukf;

import com.qiyukf.nim.highavailable.FCSUploadCallback;
import com.qiyukf.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.qiyukf.nim.highavailable.enums.HAvailableFCSErrorCode;
import com.qiyukf.nim.highavailable.enums.HAvailableFCSUploadPluginTag;
import com.qiyukf.nimlib.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class FcsNextManager extends DeviceSelectViewModel2 {

    /**
     * Maps an account key to the last non-null enablement answer from the plugin; it is read and
     * written only while holding this object's monitor.
     */
    private final Map<String, Boolean> cache = new HashMap<>();

    /**
     * Static accessor so the anonymous callback in checkEnabled can reach the map.
     */
    public static Map getCache(FcsNextManager fcsNextManager) { return fcsNextManager.cache; }

    @Override
    public HAvailableFCSUploadPluginTag getPluginTag() {
        return HAvailableFCSUploadPluginTag.kUploadPluginTagFCSNext;
    }

    @Override
    public boolean isEnabledCached() {
        // Gives true only when TRUE is cached for the current account key. A missing entry and a
        // cached FALSE both give false, so this stays false until checkEnabled has completed with
        // a true answer.
        boolean isEnabled = false;
        synchronized (this) {
            final String accountId = SdkContext.getAccountKey();
            synchronized (this) {
                Boolean value = this.cache.get(accountId);
                if (value != null && value) {
                    isEnabled = true;
                }
            }
        }
        return isEnabled;
    }

    @Override
    public void checkEnabled(final ValueCallback2<Boolean> callback) {
        synchronized (this) {
            final String accountId = SdkContext.getAccountKey();
            boolean hasCache = false;
            synchronized (this) {
                Boolean value = this.cache.get(accountId);
                if (value != null && value) {
                    hasCache = true;
                }
            }
            // Only a cached TRUE short-circuits; a cached FALSE falls through and asks the plugin
            // again. In the cache-hit and no-plugin branches the callback runs synchronously on
            // the caller's thread while the lock is held.
            if (hasCache) {
                callback.onValue(Boolean.TRUE);
            } else {
                FcsPlugin plugin = PluginManager.getInstance().getFcsPlugin();
                if (plugin == null) {
                    callback.onValue(Boolean.FALSE);
                } else {
                    // The remote check's answer is cached per account under the lock, when the
                    // callback fires; a null answer reports false and is not cached.
                    plugin.checkEnabled(new ValueCallback2<Boolean>() {
                        @Override
                        public void onValue(Boolean result) {
                            if (result != null) {
                                synchronized (FcsNextManager.this) {
                                    FcsNextManager.getCache(FcsNextManager.this).put(accountId, result);
                                }
                                callback.onValue(result);
                            } else {
                                callback.onValue(Boolean.FALSE);
                            }
                        }
                    }, accountId);
                }
            }
        }
    }

    @Override
    public void reset() {
        FcsDownloadManager.getInstance().reset();
    }

    @Override
    public void upload(String filePath, String mimeType, String sceneKey, int timeOut, String md5, boolean forceUpload, FCSUploadCallback callback, HighAvailableUploadTask task) {
        FcsPlugin plugin = PluginManager.getInstance().getFcsPlugin();
        if (plugin == null) {
            // Without a plugin the upload fails at once: the call is logged, the callback receives
            // kError with 0 and an empty string, and the task gets id -1.
            Logger2.e("FCSNextManager", String.format("upload without fcsPlugin: filePath %s, mimeType %s, sceneKey %s, timeOut %s, md5 %s, forceUpload %s, callback %s",
                    filePath, mimeType, sceneKey, timeOut, md5, forceUpload, callback));
            ((TeamInfoBaseViewHolder) callback).onUploadResult(HAvailableFCSErrorCode.kError, 0, "");
            task.setTaskId(-1L);
        } else {
            plugin.upload(filePath, mimeType, sceneKey, timeOut, md5, forceUpload, callback, task);
        }
    }

    @Override
    public void cancelUpload(HighAvailableUploadTask task) {
        FcsPlugin plugin = PluginManager.getInstance().getFcsPlugin();
        if (plugin != null) {
            plugin.cancelUpload(task);
        }
    }

    @Override
    public void download(HAvailableFCSDownloadType element, int downloadRefId, int timeOut, TimestampedRequest callback) {
        FcsPlugin plugin = PluginManager.getInstance().getFcsPlugin();
        // Without a plugin nothing happens, and the download callback is never invoked.
        if (plugin != null) {
            plugin.download(element, downloadRefId, timeOut, callback);
        }
    }

    @Override
    public void addListener(TimestampedRequest requestListener) {
        FcsDownloadManager.getInstance().addListener(requestListener);
    }

    @Override
    public void onDestroy() {
    }
}

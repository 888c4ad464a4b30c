/*
 * Relays download events for a file to its registered listeners on the main thread. Every notify
 * method looks up the listeners for the file name and returns quietly when there are none;
 * otherwise it posts a task through postToMain. Completion first clears cached entries for the
 * listeners' md5 values.
 */
package com.qiyukf;

import android.os.Handler;

import com.qiyukf.nimlib.SdkContext;

import java.util.HashSet;
import java.util.List;

class ResourceDownloadNotifier implements EmptyMarker {

    /**
     * Created once when the class loads, from the SDK context, and shared by all instances.
     */
    private static final Handler mainHandler = HandlerFactory.newHandler(SdkContext.getContext());

    private long lastProgressTime = 0;
    private String cachePath;

    public ResourceDownloadNotifier(String key, String cachePath) {
        this.cachePath = cachePath;
    }

    public void notifyStart(String fileName, String md5) {
        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }
        postToMain(new ExpireNotifier(this, downloadListeners, md5));
    }

    public void notifyProgress(String fileName, long progress) {
        // progress callbacks are throttled to one per 200 ms
        long cur = System.currentTimeMillis();
        // With calls at 1000, 1150 and 1250 ms, the first and last pass and the middle one is
        // dropped. The time is only updated once listeners exist, so a call with none does not
        // start the window.
        if (cur - lastProgressTime < 200) {
            return;
        }

        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }

        lastProgressTime = cur;
        postToMain(new ProgressNotifyTask(this, downloadListeners, progress, fileName));
    }

    public void notifyPartial(String fileName, long offset) {
        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }

        postToMain(new LengthNotifyTask(this, downloadListeners, offset));
    }

    public void notifyComplete(String fileName) {
        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }

        synchronized (this) {
            HashSet<String> md5s = new HashSet<String>();
            int i = 0;
            for (i = 0; i < downloadListeners.size(); i++) {
                md5s.add(downloadListeners.get(i).getMd5());
            }

            // Each distinct md5 is handled once: the last one the set yields gets FileCache.clear
            // and the others get clearExpired with -1. HashSet order is unspecified, so which md5
            // comes last is not fixed.
            int j = 0;
            for (String md5 : md5s) {
                j++;
                if (j == md5s.size()) {
                    FileCache.clear(cachePath, md5);
                } else {
                    FileCache.clearExpired(cachePath, md5, -1L);
                }
            }
        }

        postToMain(new CallbackDispatchTask(this, downloadListeners));
    }

    public void notifyError(String fileName, String errorMessage) {
        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }
        postToMain(new ErrorTask(this, downloadListeners, errorMessage));
    }

    public void notifyCancel(String fileName) {
        List<CacheEntry> downloadListeners = SessionRepository.Holder.getInstance().getListeners(fileName);
        if (downloadListeners == null) {
            return;
        }
        postToMain(new StartCallbackRunner(this, downloadListeners));
    }

    private void postToMain(final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from a listener task is logged and swallowed so it does not
                    // propagate out of the main-thread handler.
                    runnable.run();
                } catch (Throwable e) {
                    Logger2.info("RES", "download listener exception: " + e.getMessage());
                }
            }
        });
    }
}

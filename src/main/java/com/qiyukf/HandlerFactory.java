/*
 * Hands out Android Handlers: a cached handler for the main looper, fresh main-looper handlers,
 * and handlers bound to named background HandlerThreads that are started on first use and kept per
 * tag in the singleton. Each getHandler call returns a new Handler, but calls with the same tag
 * share one thread while it still has a looper.
 */
package com.qiyukf;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public final class HandlerFactory {
    private static Handler mainHandler;
    private static HandlerFactory instance;
    private final HashMap<String, HandlerThread> threads = new HashMap();

    private HandlerFactory() {
    }

    /**
     * The Context matters only on the first call; later calls return the cached handler whatever
     * is passed.
     */
    public static Handler getMainHandler(Context ctx) {
        if (mainHandler == null) {
            if (ctx != null) {
                mainHandler = new Handler(ctx.getMainLooper());
            } else {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }

        return mainHandler;
    }

    public static Handler createMainHandler(Context ctx) {
        return ctx != null ? new Handler(ctx.getMainLooper()) : new Handler(Looper.getMainLooper());
    }

    public final Handler getDefaultHandler() {
        return this.getHandler("DEFAULT");
    }

    public final Handler getMiscHandler() {
        return this.getHandler("MISC");
    }

    public final Handler getHandler(String tag) {
        HandlerThread thread;
        synchronized (this.threads) {
            thread = this.threads.get(tag);
            // Drop threads whose looper is gone and create a fresh one
            if (thread != null && thread.getLooper() == null) {
                this.threads.remove(tag);
                thread = null;
            }

            if (thread == null) {
                // The thread name gets the NIM-HT- prefix, with a null or empty tag named DEFAULT;
                // "MISC" becomes NIM-HT-MISC, while the map key stays the original tag.
                String tag2 = "NIM-HT-" + (TextUtils.isEmpty(tag) ? "DEFAULT" : tag);
                thread = new HandlerThread(tag2);
                thread.start();
                this.threads.put(tag, thread);
            }
        }

        // getLooper runs outside the lock; HandlerThread.getLooper waits until the started thread
        // has prepared its looper.
        Looper looper = thread.getLooper();
        return new Handler(looper);
    }

    /**
     * Synchronized on the class so concurrent first calls end up sharing one instance.
     */
    public static synchronized HandlerFactory getInstance() {
        if (instance == null) {
            instance = new HandlerFactory();
        }

        return instance;
    }
}

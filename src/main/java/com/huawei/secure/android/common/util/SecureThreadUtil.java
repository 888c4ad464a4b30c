package com.huawei.secure.android.common.util;

import android.os.Looper;

/**
 * Secure thread tools class, to judge whether the thread is the main thread.
 *
 */
public class SecureThreadUtil {
    /**
     * Thread tools, to judge whether the current thread is the main thread.
     */
    public static boolean isMainThread() {
        // A thread without a looper gets null from myLooper, so it reports false.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}

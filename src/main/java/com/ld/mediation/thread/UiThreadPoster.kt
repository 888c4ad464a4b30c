package com.ld.mediation.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs the SDK's callbacks on the main thread, and its waits on a background thread. */
object UiThreadPoster {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newCachedThreadPool()

    @JvmStatic
    fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    @JvmStatic
    fun runAsync(task: Runnable) {
        background.execute(task)
    }
}

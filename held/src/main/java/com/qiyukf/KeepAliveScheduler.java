/*
 * Runs onKeepAlive on a lazily created handler after the requested delay, and cancels by clearing
 * everything queued on that handler. Both methods are synchronized, so the handler is created only
 * once.
 */
package com.qiyukf;

import android.os.Handler;

abstract class KeepAliveScheduler extends KeepAliveTask {

    private Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            onKeepAlive();
        }
    };

    private Handler handler;

    public KeepAliveScheduler() {
    }

    @Override
    public synchronized void scheduleKeepAlive(long delay) {
        if (handler == null) {
            handler = HandlerFactory.getInstance().newHandler("Keep-Alive-Room");
        }
        handler.postDelayed(keepAliveRunnable, delay);
    }

    @Override
    public synchronized void cancelKeepAlive() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

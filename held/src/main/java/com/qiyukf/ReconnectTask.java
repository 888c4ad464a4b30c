/*
 * One step in a self-rescheduling reconnect chain, driven by a Timer that belongs to a
 * ReconnectManager. Each run checks whether it is still current, schedules its successor with a
 * delay picked from the manager's delay table, and then either asks the manager to reconnect or
 * skips the attempt while an IM LBS push update is in progress.
 */
package com.qiyukf;

import java.util.Timer;

import com.qiyukf.nimlib.SdkContext;

class ReconnectTask extends ReconnectManager.TimedTask {
    final ReconnectManager owner;

    public ReconnectTask(ReconnectManager manager, Timer timer) {
        super(timer);
        this.owner = manager;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The chain ends without rescheduling when the manager has switched to another timer, or
        // when it is set to stop once connected and is already connected.
        if (timerRef.get() != ReconnectManager.getTimer(this.owner) || ReconnectManager.isStopWhenConnected(this.owner) && this.owner.isConnected()) {
            return;
        }
        // Delays cycle through the table by counter modulo its length; with three delays and a
        // counter of 4, index 1 is used.
        int delay = ReconnectManager.getDelays(this.owner)[ReconnectManager.getReconnectCounter(this.owner).get() % ReconnectManager.getDelays(this.owner).length];
        ReconnectManager manager = this.owner;
        Timer timer = timerRef.get();
        manager.getClass();
        // The successor is scheduled before the reconnect, so the chain goes on whether or not
        // this attempt succeeds.
        timer.schedule(new ReconnectTask(manager, timer), delay);
        // A skipped attempt leaves the counter unchanged, so the next run reuses the same delay
        // slot.
        if (SdkContext.isUpdatingImLbsPush()) {
            Logger2.log(android.support.v4.media.a_2.e(delay, "skip reconnect strategy in foreground as isUpdatingImLbsPush, delay=", ", reconnectCounter=").append(ReconnectManager.getReconnectCounter(this.owner)).append(", isAppOnForeground=").append(ReconnectManager.isAppOnForeground(this.owner)).toString());
        } else {
            ReconnectManager.getReconnectCounter(this.owner).incrementAndGet();
            ReconnectManager.reconnect(this.owner);
        }
        Logger2.log(android.support.v4.media.a_2.e(delay, "start reconnect strategy in foreground , delay=", ", reconnectCounter=").append(ReconnectManager.getReconnectCounter(this.owner)).append(", isAppOnForeground=").append(ReconnectManager.isAppOnForeground(this.owner)).toString());
    }
}

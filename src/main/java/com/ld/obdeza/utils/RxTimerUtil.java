/*
 * Wraps RxJava timer and interval observables in helpers that run a callback on each tick, after
 * the project's applySchedulers transformer. Each start method returns the subscription's
 * Disposable, which the caller must keep and pass to dispose to stop the ticks. A null callback
 * leaves the timer running with no action.
 */
package com.ld.obdeza.utils;

import app.androidrx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    public interface IRxNext {
        void doNext();
    }

    /**
     * seconds秒后执行next操作
     *
     * @param seconds
     * @param next
     */
    public static Disposable startTimer(long seconds, final IRxNext next) {
        // Emits once after the given number of seconds, so next runs a single time.
        return Observable.timer(seconds, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.doNext();
                    }
                });
    }

    /**
     * initialDelay 秒后开始，每 period 秒轮询
     *
     * @param initialDelay
     * @param period
     * @param next
     */
    public static Disposable startInterval(long initialDelay, long period, final IRxNext next) {
        // First tick after initialDelay seconds, then one every period seconds. For example, 2 and
        // 5 run at 2 s, 7 s and 12 s, and so on until disposed.
        return Observable.interval(initialDelay, period, TimeUnit.SECONDS)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.doNext();
                    }
                });
    }


    /**
     * 定时轮询
     *
     * @param period
     * @param next
     */
    public static Disposable startIntervalWithUnit(long period, final IRxNext next, TimeUnit unit) {
        // The first tick comes after one full period, not at once.
        return Observable.interval(period, unit)
                .compose(RxTransformers.<Long>applySchedulers())
                .subscribe(aLong -> {
                    if (next != null) {
                        next.doNext();
                    }
                });
    }


    /**
     * 取消订阅
     */
    public static void dispose(Disposable disposable) {
        // Skips null and already disposed subscriptions, so it can be called more than once.
        if (disposable != null && (!disposable.isDisposed())) {
            disposable.dispose();
        }
    }

}

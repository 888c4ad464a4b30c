package app.androidrx;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The Android main-thread scheduler and the io-to-main transformer built on it.
 */
public final class RxTransformers {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    // Every task is posted to the main looper, also when the caller is already on the main thread.
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    private RxTransformers() {
    }

    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    /**
     * Subscribes on the io scheduler and delivers the items on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(mainThread());
    }
}

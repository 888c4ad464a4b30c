package app.rx;

import com.qiyukf.sk0;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.concurrent.Callable;

import ji.Scheduler;

import mi.MissingBackpressureException;
import mi.UndeliverableException;

import oi.ObjectHelper;

import wi.ExceptionHelper;

public final class RxJavaPlugins {

    /**
     * Handler for errors that can't be delivered; {@code null} when none is installed.
     */
    @Nullable
    public static volatile sk0 errorHandler;

    /**
     * Calls the supplier for a default scheduler. Any throwable it raises, including a null
     * result, is passed through ExceptionHelper.wrapOrThrow.
     */
    @NonNull
    public static Scheduler a(
            @NonNull Callable<Scheduler> defaultScheduler) {
        try {
            Scheduler scheduler = defaultScheduler.call();
            ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }

    /**
     * Passes an error to the installed handler, or else to the current thread's
     * uncaught exception handler. Errors that are not known bug types are wrapped
     * as undeliverable first.
     */
    public static void onError(@NonNull Throwable error) {
        // The handler is read once into a local, so a handler swapped by another thread does not
        // change this call.
        sk0 f = errorHandler;

        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            // Known bug-type errors pass through unchanged. Anything else is wrapped so its
            // message and cause show it could not be delivered.
            if (!(error instanceof mi.d_2
                    || error instanceof MissingBackpressureException
                    || error instanceof IllegalStateException
                    || error instanceof NullPointerException
                    || error instanceof IllegalArgumentException
                    || error instanceof mi.a_2)) {
                error = new UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error, error);
            }
        }

        // If the handler itself throws, that failure goes to the thread's uncaught handler. The
        // original error is then still reported below.
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
            }
        }

        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }
}

package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

/**
 * Waits for what work off the main thread (coroutines, OkHttp's calls, executors) brings about:
 * the main looper is settled again and again until the condition holds, for up to 30 seconds,
 * as a loaded machine may need. {@link AppStart#settle} alone stops once the screen looks idle,
 * which a slow background thread can fool.
 */
public final class Poll {

    private Poll() {
    }

    /**
     * Settles the screen, then whether {@code condition} came to hold within 30 seconds (a
     * condition that throws, say on a view not laid out yet, does not hold).
     */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 30_000_000_000L;
        AppStart.settle();
        while (!holds(condition)) {
            if (System.nanoTime() > end) {
                System.err.println("Poll: no match within 30 s at " + new Throwable().getStackTrace()[1]);
                return false;
            }
            Thread.sleep(50);
            AppStart.settle();
        }
        return true;
    }

    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
    }

    /** The next activity that the app started, once it has started one (null after 30 seconds). */
    public static Intent nextStarted() throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        until(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }
}

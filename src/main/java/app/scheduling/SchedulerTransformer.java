/*
 * Groups an RxJava transformer that moves work off the caller's thread with stateless static
 * helpers for sizes, strings and closing a provider client. The a method passes each bundle
 * straight to uo_2.c.
 */
package app.scheduling;

import android.content.ContentProviderClient;
import android.os.Bundle;
import android.support.v4.media.session.d_2;

import androidx.datastore.preferences.protobuf.j_2;

import com.applovin.impl.o2_2;
import com.applovin.impl.uo_2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.concurrent.ExecutorService;

import app.androidrx.RxTransformers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerTransformer<T> implements ObservableTransformer<T, T>, o2_2.a_2 {
    public static int sizeWithExtras(int value, int first, int second) {
        return j_2.j(value) + first + second;
    }

    public static String concatNumber(int value, String text) {
        return value + text;
    }

    /**
     * capacity only presizes the StringBuilder, and the result is never cut to it. Capacity 2 with
     * "a", "b", "c", "d" still gives "abcd".
     */
    public static String joinWithCapacity(int capacity, String first, String second, String third, String fourth) {
        return new StringBuilder(capacity).append(first).append(second).append(third).append(fourth).toString();
    }

    public static void closeClient(ContentProviderClient client) throws Exception {
        // AutoCloseable is tried first and the ExecutorService branch second; release is called
        // only when neither matches.
        if (client instanceof AutoCloseable) {
            ((AutoCloseable) client).close();
            return;
        }
        if (client instanceof ExecutorService) {
            d_2.e((ExecutorService) client);
            return;
        }
        client.release();
    }

    @Override
    public o2_2 a(Bundle bundle) {
        return uo_2.c(bundle);
    }

    @Override
    public ObservableSource<T> apply(Observable<T> source) {
        // Subscription and disposal run on the IO scheduler, while items are delivered on
        // RxTransformers.mainThread(). observeOn comes last, so operators added after this
        // transformer also run on that scheduler.
        return source.subscribeOn(
                Schedulers.io()).unsubscribeOn(
                Schedulers.io()).observeOn(
                RxTransformers.mainThread()
        );
    }
}

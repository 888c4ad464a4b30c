package app.task;

import net.brimeza.GoogleAdIdRequest;
import threading.NamedThreadFactory;
import callback.EventReportCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Static helpers for running background work on one lazily created single-thread executor.
 */
public final class AsyncTasks {

    static {
        // Builds a formatter and discards it, so this block has no effect beyond constructing that
        // object once at class load.
        new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
    }

    public static ThreadPoolExecutor executor;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient client;

    public abstract static class TaskBase {
    }

    /**
     * The null check on the executor is synchronized, so callers on different threads at once
     * share a single executor.
     */
    public static synchronized void execute(final GoogleAdIdRequest params, final EventReportCallback callback) {
        // Single worker thread, created on first use
        if (executor == null) {
            // One core and one max thread with an unbounded queue, so tasks run strictly one at a
            // time in submission order and are never rejected for capacity.
            executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new NamedThreadFactory(Executors.defaultThreadFactory(), new AtomicLong(0L)));
        }
        // Posts the request's params as JSON to its url and hands the answer to the callback.
        executor.execute(() -> {
            Request request = new Request.Builder()
                    .url(params.url)
                    .post(RequestBody.create(new JSONObject(params.params).toString(), JSON))
                    .build();
            try (Response response = client().newCall(request).execute()) {
                callback.onResult(response.code(), response.body() == null ? "" : response.body().string());
            } catch (Exception e) {
                callback.onFailure(e);
            }
        });
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }


}

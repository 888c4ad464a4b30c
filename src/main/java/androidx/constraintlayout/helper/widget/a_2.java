package androidx.constraintlayout.helper.widget;

import net.brimeza.GoogleAdIdRequest;

import org.json.JSONObject;

import callback.Callback2;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The background work AsyncTasks.execute runs on its executor. Kind 5 (the one it makes) posts the
 * request's params as JSON to its url and hands the answer to the callback.
 */
public final class a_2 implements Runnable {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient client;

    public final int kind;
    public final Object target;
    public final Object callback;

    public a_2(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void run() {
        GoogleAdIdRequest req = (GoogleAdIdRequest) target;
        Callback2 cb = (Callback2) callback;
        Request request = new Request.Builder()
                .url(req.url)
                .post(RequestBody.create(new JSONObject(req.params).toString(), JSON))
                .build();
        try (Response response = client().newCall(request).execute()) {
            cb.onResult(response.code(), response.body() == null ? "" : response.body().string());
        } catch (Exception e) {
            cb.onFailure(e);
        }
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}

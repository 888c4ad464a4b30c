package app.calltrace;

import app.globals.AppGlobals;
import app.http.ClientConfig;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class ProbeSettings {

    /**
     * Default timeout in seconds. It is a mutable static shared by all users.
     */
    public static int timeoutSeconds = 30;

    @NotNull
    public static final Lazy<ProbeSettings> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProbeSettings::new);

    /**
     * The business server's OkHttp client, built on first use from AppGlobals.settings (cookie
     * jar, interceptors): connect within timeoutSeconds (forced to 30 once settings exist), read
     * within 30 seconds, the whole call capped at 60.
     */
    @NotNull
    public final Lazy<OkHttpClient> lazyHolder = LazyKt.lazy(() -> {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        ClientConfig settings = AppGlobals.settings;
        if (settings != null) {
            if (settings.cookieJar != null) b.cookieJar(settings.cookieJar);
            for (Interceptor interceptor : settings.interceptors) b.addInterceptor(interceptor);
            timeoutSeconds = 30;
        }
        return b.connectTimeout(timeoutSeconds, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS)
                .callTimeout(60L, TimeUnit.SECONDS).build();
    });

}

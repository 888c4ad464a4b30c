package com.ld.smile;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.smile.bean.InitBean;
import com.ld.smile.bean.LDResult;
import com.ld.smile.internal.LDException;
import com.ld.smile.net.LDApiModel;
import com.ld.smile.track.report.SdkTracker;
import com.ld.smile.util.LDLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * SDK 入口：Application、线程池、网络客户端、sid 与事件上报。
 * <p>
 * Written in Java so that Kotlin callers can use both LDSdk.app and LDSdk.getApp() (and executor /
 * getExecutor()).
 */
public final class LDSdk {

    private static final String INIT_SDK_PATH = "sdk/initSdk";
    private static final String BASE_SDK_VERSION = "1.0.28";

    /**
     * 当前进程的 Application，类加载时从 ActivityThread 取得
     */
    @SuppressLint("StaticFieldLeak")
    public static Application app = currentApplication();

    /**
     * SDK 后台任务线程池（登录、登出、sid 请求等）
     */
    @NotNull
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * SDK 共用的 OkHttpClient，带上 LDConfig 里的拦截器、Dns 与事件监听（取自创建时的配置）
     */
    @NotNull
    public static final OkHttpClient okHttpClient = buildClient();

    @Nullable
    private static volatile String sid;

    private LDSdk() {
    }

    @NotNull
    public static Application getApp() {
        if (app == null) {
            app = currentApplication();
        }
        if (app == null) {
            throw new LDException("LDSdk: application is not available yet");
        }
        return app;
    }

    @NotNull
    public static ExecutorService getExecutor() {
        return executor;
    }

    @NotNull
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Runs the SDK init: reports init start, makes sure a sid exists (requesting one when none is
     * stored) and reports init end with the outcome. Blocking, so it is run from an executor
     * (see SdkInitCallable). Returns the sid, or null when none could be obtained.
     */
    @Nullable
    public static Object initialize() {
        trackEvent(LDConst.EVENT_INIT_START, new JSONObject());
        try {
            String result = getSid();
            if (TextUtils.isEmpty(result)) {
                result = requestSid();
            }
            SdkTracker.INSTANCE.reportInitEnd(null, null);
            return result;
        } catch (Exception e) {
            LDLog.e("LDSdk-> initialize fail", e);
            String requestId = e instanceof LDException ? ((LDException) e).getRequestId() : null;
            SdkTracker.INSTANCE.reportInitEnd(e, requestId);
            return null;
        }
    }

    /**
     * The stored sid, without any network request; null until one has been obtained.
     */
    @Nullable
    public static String getSid() {
        String current = sid;
        if (TextUtils.isEmpty(current)) {
            current = prefs().getString(LDConst.KEY_SID, null);
            sid = current;
        }
        return current;
    }

    /**
     * The stored sid, or a sid requested from the server right now when none is stored. Blocks
     * on the network, so it must not run on the main thread. Returns null on failure.
     */
    @Nullable
    public static String getSyncSid() {
        String current = getSid();
        if (!TextUtils.isEmpty(current)) {
            return current;
        }
        try {
            return requestSid();
        } catch (Exception e) {
            LDLog.e("LDSdk-> getSyncSid fail", e);
            return null;
        }
    }

    /**
     * HttpDns is used when the app configured its own Dns in LDConfig.
     */
    public static boolean isHttpDnsEnable() {
        return LDApi.getInstance().getDns() != null;
    }

    /**
     * 上报事件到 LDConfig 里配置的所有 track
     */
    public static void trackEvent(@NotNull String eventName, @Nullable Bundle params) {
        LDApi.getInstance().trackEvent(eventName, eventName, params == null ? new Bundle() : params);
    }

    /**
     * JSON 参数转成 Bundle 后上报；嵌套对象以字符串形式放入
     */
    public static void trackEvent(@NotNull String eventName, @Nullable JSONObject params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = params.opt(key);
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value != null && value != JSONObject.NULL) {
                    bundle.putString(key, String.valueOf(value));
                }
            }
        }
        trackEvent(eventName, bundle);
    }

    /**
     * Calls sdk/initSdk, stores the returned sid and hands it to LDConfig's storageSidAction.
     */
    @NotNull
    private static String requestSid() throws Exception {
        String baseUrl = LDApi.getInstance().getBaseUserUrl();
        if (baseUrl == null) {
            baseUrl = LDApiModel.ApiUrls.getDefaultUserUrl();
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        Request request = new Request.Builder()
                .url(baseUrl + INIT_SDK_PATH)
                .header("SKIP_SID", "0")
                .header(LDConst.HEADER_SDK_VERSION, BASE_SDK_VERSION)
                .post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8")))
                .build();
        LDResult<InitBean> result;
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new LDException("initSdk http " + response.code());
            }
            result = new Gson().fromJson(body.string(), new TypeToken<LDResult<InitBean>>() {
            }.getType());
        }
        if (result == null || !result.isSuccess() || result.getData() == null
                || TextUtils.isEmpty(result.getData().getSid())) {
            throw new LDException("initSdk fail: " + result);
        }
        String newSid = result.getData().getSid();
        sid = newSid;
        prefs().edit().putString(LDConst.KEY_SID, newSid).apply();
        LDConfig config = LDApi.config;
        Function1<String, Unit> action = config == null ? null : config.storageSidAction();
        if (action != null) {
            action.invoke(newSid);
        }
        return newSid;
    }

    private static SharedPreferences prefs() {
        return getApp().getSharedPreferences(LDConst.SP_NAME, Context.MODE_PRIVATE);
    }

    private static OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(LDConst.DEFAULT_CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(LDConst.DEFAULT_WRITE_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(LDConst.DEFAULT_READ_TIME_OUT, TimeUnit.SECONDS);
        LDApi api = LDApi.getInstance();
        List<Interceptor> interceptors = api.getInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        Dns dns = api.getDns();
        if (dns != null) {
            builder.dns(dns);
        }
        EventListener listener = api.getEventListener();
        if (listener != null) {
            builder.eventListener(listener);
        }
        return builder.build();
    }

    @SuppressLint("PrivateApi")
    @Nullable
    private static Application currentApplication() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            return (Application) threadClass.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}

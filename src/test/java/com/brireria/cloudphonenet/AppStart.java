package com.brireria.cloudphonenet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;


import app.http.ClientConfig;
import com.ld.smile.LDApi;
import app.track.TrackInitializer;
import com.ld.cloud.sdk.report.LdAnalytics;
import app.reportsync.LoginLogReporter;
import com.brireria.cloudphonenet.service.ApiProviderImpl;
import com.ld.common.bean.LoginBean;
import login.LoginManager2;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ld.legacy.ARouterInitHelper;
import standin.BusinessServer;

/**
 * The README start command: starts the stand-in business server and points the app at it
 * (ClientConfig's system property, read when the application starts), launches the manifest's
 * launcher activity, follows the activities it starts until the screen settles, prints the view
 * tree and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStart {

    /** The business API the app talks to during the run. */
    public static BusinessServer server;

    /** The port of this JVM's first stand-in server (0 until one starts). */
    private static int port;

    /** Runs before Robolectric creates the application, so its ClientConfig takes this base URL. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Every server of one JVM takes the first one's port: the app builds its API clients once
        // per process (ApiManager, DeviceApiConfig) with the base URL it first sees.
        server = BusinessServer.start(port);
        port = server.port();
        System.setProperty(ClientConfig.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(ClientConfig.WEB_BASE_URL_PROPERTY, server.baseUrl() + "web/mobile/");
        System.setProperty(LDApi.PAY_URL_PROPERTY, server.baseUrl());
        System.setProperty(LDApi.USER_URL_PROPERTY, server.baseUrl());
        System.setProperty(TrackInitializer.TRACK_URL_PROPERTY, server.baseUrl() + "track");
        System.setProperty(LdAnalytics.URL_PROPERTY, server.baseUrl() + "analytics/");
        System.setProperty(LoginLogReporter.URL_PROPERTY, server.baseUrl() + "user_login_log");
        System.setProperty(ApiProviderImpl.STORE_URL_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ClientConfig.BASE_URL_PROPERTY);
        System.clearProperty(ClientConfig.WEB_BASE_URL_PROPERTY);
        System.clearProperty(LDApi.PAY_URL_PROPERTY);
        System.clearProperty(TrackInitializer.TRACK_URL_PROPERTY);
        System.clearProperty(LdAnalytics.URL_PROPERTY);
        System.clearProperty(LoginLogReporter.URL_PROPERTY);
        System.clearProperty(ApiProviderImpl.STORE_URL_PROPERTY);
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * ARouter keeps, in statics, the first application of the JVM it was initialised with; each
     * test has an application of its own. Where ARouter holds another one, its state is dropped
     * and the app's own initialisation runs again for this application. The manifest's providers
     * are made for it first ({@link #installProviders}).
     */
    public static void bindRouter(Application app) throws ReflectiveOperationException {
        Class<?> inner = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
        Field context = inner.getDeclaredField("mContext");
        context.setAccessible(true);
        installProviders(app);
        if (context.get(null) == app) {
            return;
        }
        for (Class<?> type : new Class<?>[] {inner, ARouter.class}) {
            Field hasInit = type.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        ARouterInitHelper.init(false, app);
    }

    /**
     * A signed-in user, kept the way the login screens keep one when a login succeeds
     * (LoginManager2.saveLoginInfo); call it before {@link #launch}. The login tests go
     * through the login screen instead.
     */
    public static void signIn(String uid, String token) {
        LoginBean bean = new LoginBean();
        bean.uid = uid;
        bean.token = token;
        bean.loginByType = 1;
        LoginManager2.getInstance().saveLoginInfo(bean);
    }

    /**
     * Creates the content providers that the manifest declares, as the system does when the
     * app's process starts (Robolectric leaves them out): androidx.startup's provider runs the
     * app's initializers (MessageInit) this way.
     */
    public static void installProviders(Application app) throws ReflectiveOperationException {
        try {
            ProviderInfo[] providers = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers == null ? new ProviderInfo[0] : providers) {
                if (app.getContentResolver().acquireContentProviderClient(info.authority) != null) {
                    continue; // made already for this application
                }
                Robolectric.buildContentProvider(
                        Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app the way the launcher does and returns the activity it settles on. */
    public static Activity launch() throws ReflectiveOperationException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        bindRouter(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            current = screen.get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            intent = shadowOf(app).getNextStartedActivity();
            if (current.isFinishing()) {
                // as on a device, a screen that finished (the splash) is destroyed before the next starts
                screen.pause().stop().destroy();
            }
        }
        settle();
        return current;
    }

    /**
     * Runs the main looper on, a second at a time, while the screen is still busy: the server got
     * a new request in the last round (its reply reaches the looper from OkHttp's thread, in real
     * time, hence the short sleep), or the looper has a task due within the next second. Stops
     * after 30 seconds of looper time.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        int seen = -1;
        for (int second = 0; second < 30; second++) {
            Thread.sleep(200);
            int requests = server == null ? 0 : server.requests().size();
            long next = looper.getNextScheduledTaskTime().toMillis();
            boolean dueSoon = next > 0 && next - SystemClock.uptimeMillis() <= 1000;
            if (requests == seen && looper.isIdle() && !dueSoon) {
                return;
            }
            seen = requests;
            looper.idleFor(Duration.ofSeconds(1));
        }
    }

    /** One line a view: class, id name, text, and whether it is shown. */
    public static void print(View view, String indent, StringBuilder out) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                id = " #" + Integer.toHexString(view.getId());
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.append(indent).append(view.getClass().getName()).append(id).append(text)
                .append(view.isShown() ? "" : " (hidden)").append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View root = activity.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder(activity.getClass().getName()).append('\n');
        print(root, "  ", tree);
        System.out.println(tree);

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        System.out.println("business calls: " + server.requests());
    }
}

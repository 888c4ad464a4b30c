package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.ld.cph.gl.R;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.pop.PopNoticeDialog;
import com.ld.obdeza.pop.PopWebActive;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.KeyValueStore;
import standin.HelpRoutes;

/** The main screen's pop-up queue: the activity card's notice and the system notices, one at a time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PopQueueTest {

    /** The screens a test started; each is destroyed after it (the event bus outlives a test). */
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Opened once the main screen has the window focus (see {@link #launchWithFocus}). */
    private static volatile CountDownLatch focused;

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
        HelpRoutes.of(AppStart.server).card(7, "CPH", "FULL", "Winter sale", AppStart.server.baseUrl() + "card/7.png");
        HelpRoutes.of(AppStart.server).card(8, "BUY", "AD", "Buy one, get a day", AppStart.server.baseUrl() + "card/8.png");
        // The version check, whose answer lets the queue start, answers after the main screen has
        // its window, as over a real network; the installed version is current.
        AppStart.server.route("api/en/sys/version-json", request -> {
            try {
                focused.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return "{\"version_code\":1,\"version_name\":\"1.0.0\",\"update_content\":\"\",\"app_update_mode\":0,"
                    + "\"minimumVersion\":0,\"download_url\":\"\",\"update_time\":\"\",\"isShowWelfare\":0}";
        });
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : started) {
            screen.pause().stop().destroy();
        }
        started.clear();
    }

    /** Runs the main looper until {@code shown} holds (the queue hands tasks out every 1-3 s). */
    private static boolean waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 120 && !shown.getAsBoolean(); i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shown.getAsBoolean();
    }

    private static PopNoticeDialog notice(View view) {
        if (view instanceof PopNoticeDialog) {
            return (PopNoticeDialog) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PopNoticeDialog found = notice(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Starts the app from its launcher as AppStart.launch does, giving each screen the window
     * focus that Android gives it (the main screen joins its pop-up queue then).
     */
    private static Activity launchWithFocus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindRouter(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        focused = new CountDownLatch(1);
        // notifications were asked for today, so no tip waits in the queue ahead of the notices
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), "key_notify_request_mill");
        for (int hop = 0; intent != null && hop < 5; hop++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            started.add(screen);
            current = screen.windowFocusChanged(true).get();
            if (current instanceof MainActivity) {
                focused.countDown();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            intent = shadowOf(app).getNextStartedActivity();
            if (current.isFinishing()) {
                // as on a device, a screen that finished (the splash) is destroyed before the next starts
                started.remove(screen);
                screen.pause().stop().destroy();
            }
        }
        return current;
    }

    @Test
    public void theCardNoticeAndThenTheSystemNoticesShow() throws Exception {
        AppStart.signIn("10086", "token-1");
        Activity main = launchWithFocus();
        View decor = main.getWindow().getDecorView();
        View notices = main.findViewById(R.id.view_notice);

        assertTrue(waitFor(() -> notice(decor) != null));
        assertFalse(notices.isShown());
        notice(decor).findViewById(R.id.cancel).performClick();
        assertTrue(waitFor(notices::isShown));
        assertEquals(null, notice(decor));
        RecyclerView list = main.findViewById(R.id.rv_notice_list);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aCardNoticeShownTodayIsSkippedAndTheQueueGoesOn() throws Exception {
        AppStart.signIn("10086", "token-1");
        KeyValueStore.getInstance().putString("key_ad_show_notice_time10086",
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        Activity main = launchWithFocus();

        assertTrue(waitFor(main.findViewById(R.id.view_notice)::isShown));
        assertEquals(null, notice(main.getWindow().getDecorView()));
    }

    private static PopWebActive webActive(View view) {
        if (view instanceof PopWebActive) {
            return (PopWebActive) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PopWebActive found = webActive(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void leavingTheShopShowsItsActivityOnceADay() throws Exception {
        AppStart.signIn("10086", "token-1");
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindRouter(app);
        LauncherArouterHelper.launcherShop("home");
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(
                shadowOf(app).getNextStartedActivity().getComponent().getClassName()).asSubclass(Activity.class)).setup();
        started.add(screen);
        ComponentActivity shop = (ComponentActivity) screen.get();
        AppStart.settle();

        shop.getOnBackPressedDispatcher().onBackPressed();
        Poll.until(() -> webActive(shop.getWindow().getDecorView()) != null);
        PopWebActive active = webActive(shop.getWindow().getDecorView());
        assertFalse(shop.isFinishing());
        active.findViewById(R.id.iv_web_active_close).performClick();
        Poll.until(shop::isFinishing);
        assertTrue(shop.isFinishing());
        screen.pause().stop().destroy();
        started.remove(screen);

        ActivityController<? extends Activity> again = Robolectric.buildActivity(shop.getClass()).setup();
        started.add(again);
        AppStart.settle();
        ((ComponentActivity) again.get()).getOnBackPressedDispatcher().onBackPressed();
        Poll.until(again.get()::isFinishing);
        assertEquals(null, webActive(again.get().getWindow().getDecorView()));
        assertTrue(again.get().isFinishing());
    }
}

package com.brireria.cloudphonenet.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.ld.mediation.adapter.LDAdAdapter;
import com.ld.mediation.init.MediationCore;
import com.ld.welfare.WelfareFragmentTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.ServiceLocator;
import standin.BusinessServer;

/** The splash of a signed-in user without a cached card: the app-open ad, at most once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppOpenAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void withoutACardTheAppOpenAdShowsOnceADayBeforeTheMainScreen() throws Exception {
        SplashCardTest.firstStart("2202");
        // the main screen's answers (the splash conditions) and the mediation SDK's config (the
        // deferred init) arrive off the main thread
        assertTrue(Poll.until(() -> ServiceLocator.INSTANCE.getAdBusinessServer().isEnableSplashAd()
                && MediationCore.getInstance().getInitStatus() == LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS));

        SplashActivity splash = SplashCardTest.startAgain();
        View root = splash.getWindow().getDecorView();
        Poll.until(() -> WelfareFragmentTest.findText(root, "Close") != null);
        View close = WelfareFragmentTest.findText(root, "Close");
        assertNotNull("the app-open ad shows over the splash", close);
        // the ad stays until the user closes it; the load's timeout no longer ends the splash
        assertNull(SplashCardTest.nextScreen(4));
        close.performClick();
        Intent next = SplashCardTest.nextScreen(5);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // the same day's next start goes straight on, without an ad
        SplashActivity again = SplashCardTest.startAgain();
        next = SplashCardTest.nextScreen(5);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(WelfareFragmentTest.findText(again.getWindow().getDecorView(), "Close"));
    }

    /** The card-type query is asked again three times when it fails; with no answer, no splash ad. */
    @Test
    public void aFailingCardTypeQueryIsRetriedThenLeavesTheSplashAdOff() throws Exception {
        String path = "api/rest/cph/device/my-card-type";
        BusinessServer.Route owned = AppStart.server.routeOf(path);
        AtomicInteger asked = new AtomicInteger();
        AppStart.server.route(path, request -> {
            asked.incrementAndGet();
            return "busy";
        });
        try {
            SplashCardTest.firstStart("2204");
            for (int i = 0; i < 60 && asked.get() < 4; i++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(300);
            }
            Poll.until(() -> !ServiceLocator.INSTANCE.getAdBusinessServer().isEnableSplashAd());
            assertEquals(4, asked.get());
            assertFalse(ServiceLocator.INSTANCE.getAdBusinessServer().isEnableSplashAd());
        } finally {
            AppStart.server.route(path, owned);
        }
    }
}

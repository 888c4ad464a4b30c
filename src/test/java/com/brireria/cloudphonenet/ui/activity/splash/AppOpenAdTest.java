package com.brireria.cloudphonenet.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.brireria.cloudphonenet.AppStart;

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

/** The splash of a signed-in user without a cached card: the app-open ad's conditions. */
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
            AppStart.settle();
            assertEquals(4, asked.get());
            assertFalse(ServiceLocator.INSTANCE.getAdBusinessServer().isEnableSplashAd());
        } finally {
            AppStart.server.route(path, owned);
        }
    }
}

package com.brireria.cloudphonenet.ui.activity.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.ld.cph.gl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.log.ServiceLocator;
import com.ld.common.server.IConfigServer;
import app.storage.KvStoreProvider;
import login.LoginManager2;
import standin.HelpRoutes;

/** The splash of a signed-in user: the cached launcher card, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SplashCardTest {

    /** The seeded global data with the remote ad switch on. */
    static final String GLOBAL_WITH_ADS = "{\"isShowAd\":1,\"isNewUser\":1,\"enableAppRate\":0,"
            + "\"lockScreen\":0,\"isTrialQualified\":1,\"registReward\":0,\"areaOrderExt\":[],"
            + "\"areaSellout\":[],\"areaOrder\":\"\",\"regionCode\":\"SG\",\"rate\":1,"
            + "\"currency\":\"USD\",\"defaultCardTypes\":[],\"tradeAccount\":\"\","
            + "\"uploadLog\":{\"flag\":-1},\"disableOutsideWebp\":false}";

    /** A one-pixel PNG. */
    static final String CARD_IMAGE = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /**
     * Signs {@code uid} in with the ad switch on and starts the app once: the main screen learns
     * the splash conditions and caches the launcher card, which the next start's splash decides by.
     */
    static void firstStart(String uid) throws Exception {
        AppStart.server.setData("api/rest/sys/global-data", GLOBAL_WITH_ADS);
        AppStart.signIn(uid, "token-" + uid);
        Activity main = AppStart.launch();
        assertTrue(main instanceof MainActivity);
        // the main screen asks for the global data and the user's cards once it has the window
        main.onWindowFocusChanged(true);
        AppStart.settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the first start opened
        }
        // the user leaves the app before the next start; left resumed, the main screen could be
        // the top activity that the mediation SDK shows a splash's ad on (LDUtil.getTopActivity)
        main.finish();
    }

    /** Opens the app again from the launcher; returns its splash, created and resumed. */
    static SplashActivity startAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** Runs the looper a second at a time until the splash opens the next screen; returns it. */
    static Intent nextScreen(int seconds) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < seconds && next == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(300);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aSignedInStartWithACachedCardShowsTheCardThenTheMainScreen() throws Exception {
        HelpRoutes.of(AppStart.server).card(1, "START", "AD", "Launch card", CARD_IMAGE);
        firstStart("2201");
        // the main screen's answers (the splash conditions, the card) arrive off the main thread
        Poll.until(() -> ServiceLocator.INSTANCE.getAdBusinessServer().isEnableSplashAd()
                && !KvStoreProvider.createStorage().getString("key_laucher_ad").isEmpty());

        SplashActivity splash = startAgain();
        ImageView card = splash.findViewById(R.id.iv_inc_splash);
        TextView skip = splash.findViewById(R.id.tv_inc_splash_skip);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_inv_splash_logo).getVisibility());

        // the card's image renders (off the main thread, in real time, before the splash's
        // 5-second guard), and the skip button counts down the seconds left
        for (int i = 0; i < 300 && !(skip.getVisibility() == View.VISIBLE && card.getDrawable() != null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertTrue(skip.getText().toString(), skip.getText().toString().matches(".*\\ds.*"));
        Intent next = nextScreen(10);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLinkThatArrivesWithASecondLaunchIsKeptForTheMainScreen() throws Exception {
        LoginManager2.getInstance().clearLoginSession(); // signed out: the splash shows no card
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindRouter(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();

        // a second launch with a link, as a notification or a web page opens the app
        Uri link = Uri.parse("obdeza://mine");
        splash.newIntent(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(link, ServiceLocator.INSTANCE.getService(IConfigServer.class).getARouterUri());
    }
}

package com.brireria.cloudphonenet.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.activity.splash.SplashActivity;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Deep links (job 2): a link opened while the app runs passes the splash and selects its tab on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DeepLinkTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aMainTabLinkWhileRunningSelectsThatTab() throws Exception {
        AppStart.signIn("100700", "t-7");
        MainActivity main = (MainActivity) AppStart.launch();
        Application app = RuntimeEnvironment.getApplication();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("cloudphone://app/module_main/main?item=3"));
        link.setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, link).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent toMain = null;
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                toMain = i;
            }
        }
        assertNotNull(toMain);
        new Instrumentation().callActivityOnNewIntent(main, toMain);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(LightBottomBar.Tab.TAB_MINE, main.bottomBar.getCurrentTab());
        assertEquals(3, main.viewPager.getCurrentItem());
    }
}

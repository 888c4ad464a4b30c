package com.ld.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The banners: the Reward tab's banner loads through the mediation SDK once it has started. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class BannerAdTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void theRewardTabShowsTheNetworksBanner() throws Exception {
        AppStart.signIn("2203", "token-2203");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab2).performClick();
        ViewGroup container = main.findViewById(R.id.wel_banner_container);
        Poll.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return container.isShown();
        });
        assertTrue("the banner container shows", container.isShown());
        assertEquals(1, container.getChildCount());
        LDAdView banner = (LDAdView) container.getChildAt(0);
        // the network's view, in the banner's place
        assertEquals(1, banner.getChildCount());
        View network = banner.getChildAt(0);
        assertTrue(network instanceof com.google.android.gms.ads.AdView);
        assertTrue(network.isShown());
    }
}

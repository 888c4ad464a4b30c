package com.ld.welfare;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brireria.cloudphonenet.AppStart;
import com.ld.cph.gl.R;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The watch-ad button when no reward ad loads: in a JVM of its own, since the mediation SDK keeps
 * the first config it was given for the process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AdLoadTimeoutTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** A reward ad that does not load within the loading popup's ten seconds ends in one no-ad popup. */
    @Test
    public void anAdThatDoesNotLoadInTimeEndsInOneNoAdPopup() throws Exception {
        // the pay SDK host names no rewarded unit, so the load never completes
        AppStart.server.route("client/ad/poly/config", r -> "{\"code\":200,\"message\":\"success\",\"data\":{\"networks\":[],\"adUnits\":[]}}");
        Activity main = WelfareFragmentTest.openRewardTab("3706");
        main.findViewById(R.id.ll_watch_ad_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        assertEquals(1, WelfareFragmentTest.count(main.getWindow().getDecorView(), "No ad is available right now"));
    }
}

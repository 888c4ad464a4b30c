package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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


/**
 * Background reporting: the tracking SDK, started with the app, uploads its events to its host;
 * LdAnalytics and the login log reach theirs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EventUploadTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The Reward tab's page view is tracked and, after the flush interval, uploaded. */
    @Test
    public void aTrackedPageViewReachesTheEventHostInAnUpload() throws Exception {
        AppStart.signIn("5301", "token-5301");
        android.app.Activity main = AppStart.launch();
        main.findViewById(R.id.tv_tab2).performClick();
        AppStart.settle();
        Poll.until(() -> {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return AppStart.server.ads.events.stream().anyMatch(e -> e.toString().contains("app_view_page"));
        });
        assertTrue(AppStart.server.requests().contains("track"));
        assertTrue(AppStart.server.ads.events.toString(),
                AppStart.server.ads.events.stream().anyMatch(e -> e.toString().contains("app_view_page")));
    }

    /** LdAnalytics sends the day's activity to its host under the app's id, once a day. */
    @Test
    public void theDailyActivityReachesTheAnalyticsHostOnceADay() throws Exception {
        AppStart.signIn("5302", "token-5302");
        AppStart.launch();
        Poll.until(() -> !daily().isEmpty());
        assertEquals(1, daily().size());
        assertEquals(1, daily().get(0).get("app_name").getAsInt());
        AppStart.launch();
        AppStart.settle();
        assertEquals(1, daily().size());
    }

    /** The main screen's global data reports the login log (the user, new or not) to its host. */
    @Test
    public void aSignedInStartReportsTheLoginLog() throws Exception {
        AppStart.signIn("5303", "token-5303");
        AppStart.launch().onWindowFocusChanged(true);
        Poll.until(() -> loginLog() != null);

        com.google.gson.JsonObject log = loginLog();
        assertEquals("token-5303", log.get("token").getAsString());
        assertEquals(1, log.get("status").getAsInt());
    }

    private static com.google.gson.JsonObject loginLog() {
        return AppStart.server.ads.events.stream().filter(e -> e.has("uid")
                && "5303".equals(e.get("uid").getAsString())).findFirst().orElse(null);
    }

    private static java.util.List<com.google.gson.JsonObject> daily() {
        return AppStart.server.ads.events.stream().filter(e -> e.has("event")
                && "daily_activity".equals(e.get("event").getAsString())).collect(java.util.stream.Collectors.toList());
    }
}

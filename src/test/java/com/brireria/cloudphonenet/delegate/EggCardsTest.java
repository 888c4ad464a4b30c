package com.brireria.cloudphonenet.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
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

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.KeyValueStore;
import standin.BusinessServer;

/** The floating egg cards of the main screen: the activity cards with an entrance, counting down. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class EggCardsTest {

    /** Opened once the main screen has the window focus; the version check, which starts the pop-up queue, waits for it. */
    private static final CountDownLatch focused = new CountDownLatch(1);

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
        // the home page's activity cards (page CPH, type FULL): one with an entrance, no notice image
        AppStart.server.route("api/rest/content/card/list", request -> "CPH".equals(request.param("page"))
                ? BusinessServer.ok("[{\"id\":31,\"title\":\"Spring\",\"img\":\"\",\"icon\":\"\",\"url\":\"\","
                        + "\"page\":\"CPH\",\"type\":\"FULL\",\"linkType\":0,\"entrance\":1,"
                        + "\"endTime\":\"2099-12-31 00:00:00\"}]")
                : BusinessServer.ok("[]"));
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

    private static boolean waitFor(BooleanSupplier shown) throws InterruptedException {
        for (int i = 0; i < 60 && !shown.getAsBoolean(); i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shown.getAsBoolean();
    }

    @Test
    public void anActivityCardWithAnEntranceFloatsOnTheMainScreenUntilClosed() throws Exception {
        AppStart.signIn("2205", "token-2205");
        // notifications were asked for today, so no tip waits in the queue ahead of the card
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), "key_notify_request_mill");
        Application app = RuntimeEnvironment.getApplication();
        AppStart.bindRouter(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = null;
        for (int hop = 0; intent != null && hop < 5; hop++) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().windowFocusChanged(true);
            main = screen.get();
            if (main instanceof MainActivity) {
                focused.countDown();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            intent = shadowOf(app).getNextStartedActivity();
            if (main.isFinishing()) {
                // as on a device, a screen that finished (the splash) is destroyed before the next starts
                screen.pause().stop().destroy();
            }
        }
        RecyclerView eggs = main.findViewById(R.id.rv_eggs);
        assertTrue(waitFor(() -> eggs.getChildCount() == 1 && eggs.isShown()));
        TextView countdown = eggs.getChildAt(0).findViewById(R.id.tv_countdown_timer_eggs);
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches(".*\\d.*"));

        eggs.getChildAt(0).findViewById(R.id.iv_eggs_close).performClick();
        assertTrue(waitFor(() -> eggs.getAdapter().getItemCount() == 0));
    }
}

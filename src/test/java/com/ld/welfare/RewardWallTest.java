package com.ld.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import standin.BusinessServer;

/**
 * The reward wall of the Reward tab: the growing SDK's offers from the pay SDK host, an
 * offer installed and played until its award is offered, and the claim the host grants once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class RewardWallTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The status button of the wall's row titled {@code title}, once the list has loaded. */
    static TextView status(Activity main, String title) throws InterruptedException {
        View root = main.getWindow().getDecorView();
        assertTrue("the wall lists " + title, Poll.until(() -> WelfareFragmentTest.findText(root, title) != null));
        View row = WelfareFragmentTest.findText(root, title);
        while (row.findViewById(R.id.ld_tv_status) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.ld_tv_status);
    }

    /** The app of {@code pkg} is installed on the device, which tells the apps that listen. */
    static void install(String pkg) throws InterruptedException {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        AppStart.settle();
    }

    /** Installs the offer of {@code title} from the wall and plays it until its award is offered. */
    static TextView playUntilClaimable(Activity main, String title, String pkg) throws InterruptedException {
        status(main, title).performClick();
        AppStart.settle();
        install(pkg);
        assertEquals("Play", status(main, title).getText().toString());
        // the award is offered from the third start on
        for (int start = 1; start <= 3; start++) {
            assertEquals("Play", status(main, title).getText().toString());
            status(main, title).performClick();
            AppStart.settle();
        }
        TextView claim = status(main, title);
        assertEquals("Claim", claim.getText().toString());
        return claim;
    }

    /** The user leaves the app for {@code millis} of real time, then comes back to {@code screen}. */
    static void away(ActivityController<?> screen, long millis) throws InterruptedException {
        screen.pause().stop();
        Thread.sleep(millis);
        screen.restart().resume();
        AppStart.settle();
    }

    static long calls(String path) {
        return AppStart.server.requests().stream().filter(path::equals).count();
    }

    /** Waits until the server has had {@code count} calls of {@code path}. */
    static void awaitCalls(String path, long count) throws InterruptedException {
        Poll.until(() -> calls(path) >= count);
        assertEquals(count, calls(path));
    }

    /** Runs the app until {@code done} holds (the reply of a call reaches the looper from OkHttp's thread). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        Poll.until(done);
    }

    static String post(String path, String json) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(AppStart.server.baseUrl() + path).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (Scanner in = new Scanner(call.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void theWallListsTheOffersAndAPlayedOneIsClaimedOnceFromTheServer() throws Exception {
        AppStart.signIn("3801", "token-3801");
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = screen.get();
        AppStart.settle();
        main.findViewById(R.id.view_tab2).performClick();
        AppStart.settle();
        View root = main.getWindow().getDecorView();
        assertEquals("Install", status(main, "Glimmerknot").getText().toString());
        assertEquals("Install", status(main, "Rustlane Rally").getText().toString());
        // the wall's header explains the tasks
        main.findViewById(R.id.iv_wel_download_q).performClick();
        AppStart.settle();
        assertNotNull(WelfareFragmentTest.findText(root, "Download and open the app"));
        root.findViewById(R.id.image_close).performClick();
        AppStart.settle();

        status(main, "Glimmerknot").performClick();
        AppStart.settle();
        install("com.standin.puzzle");
        // back at once: the game did not really start, so it is offered to play again
        String balance = com.ld.device.timer2.LDGrowing.getBalanceLiveData().getValue();
        status(main, "Glimmerknot").performClick();
        away(screen, 0);
        assertEquals("Play", status(main, "Glimmerknot").getText().toString());
        // played for longer than the task's 15 seconds: back in the app, the award is offered
        status(main, "Glimmerknot").performClick();
        away(screen, 15_500);
        // the failed start left the wall's balance as it was
        assertEquals(balance, com.ld.device.timer2.LDGrowing.getBalanceLiveData().getValue());
        TextView claim = status(main, "Glimmerknot");
        assertEquals("Claim", claim.getText().toString());
        long before = calls("client/cpi/award/receive");
        claim.performClick();
        awaitCalls("client/cpi/award/receive", before + 1);
        await(() -> WelfareFragmentTest.findText(root, "300") != null);

        // the reward popup shows the offer's diamonds; the row leaves the wall
        assertNotNull(WelfareFragmentTest.findText(root, "300"));
        assertNull(WelfareFragmentTest.findText(root, "Glimmerknot"));
        assertNotNull(WelfareFragmentTest.findText(root, "Rustlane Rally"));
        // the host kept the award: the events the app reported, the diamonds, the next list
        BusinessServer.Request claimed = AppStart.server.received().stream()
                .filter(r -> r.path.equals("client/cpi/award/receive") && r.body.contains("com.standin.puzzle")).findFirst().get();
        assertTrue(AppStart.server.received().stream().anyMatch(r -> r.path.equals("client/cpi/event/report")
                && r.body.contains("\"event\":\"launched\"")));
        String user = claimed.body.replaceAll(".*\"userId\":\"([^\"]*)\".*", "$1");
        String list = post("client/cpi/ad/list", "{\"userId\":\"" + user + "\"}");
        assertTrue(list, list.contains("com.standin.racer") && !list.contains("com.standin.puzzle"));
        assertTrue(post("api/rest/reward/diamond/my?uid=" + user, "").contains("\"usableDiamond\":300"));
        // back on the tab after another one, its balance holds the award
        main.findViewById(R.id.view_tab1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        main.findViewById(R.id.view_tab2).performClick();
        await(() -> "300".contentEquals(((TextView) main.findViewById(R.id.diamond_balance)).getText()));
        assertEquals("300", ((TextView) main.findViewById(R.id.diamond_balance)).getText().toString());
        // the records name the award as a download task's
        assertNotNull(WelfareFragmentTest.findText(WelfareFragmentTest.records(main, "Download tasks"), "Download tasks"));
    }

    @Test
    public void aClaimTheServerRefusesShowsItsPromptAndKeepsTheOffer() throws Exception {
        Activity main = WelfareFragmentTest.openRewardTab("3802");
        TextView claim = playUntilClaimable(main, "Rustlane Rally", "com.standin.racer");
        // the award was taken elsewhere (another device of the same user) in the meantime
        BusinessServer.Request launched = AppStart.server.received().stream()
                .filter(r -> r.path.equals("client/cpi/event/report") && r.body.contains("launched")
                        && r.body.contains("com.standin.racer")).findFirst().get();
        assertTrue(post("client/cpi/award/receive", launched.body).contains("\"applyStatus\":1"));

        long before = calls("client/cpi/award/receive");
        claim.performClick();
        awaitCalls("client/cpi/award/receive", before + 1);
        await(() -> "Reward already received:2".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals("Reward already received:2", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("Claim", status(main, "Rustlane Rally").getText().toString());
    }
}

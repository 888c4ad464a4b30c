package com.ld.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.ld.cph.gl.R;
import com.ld.welfare.exchange.ExchangeSelectActivityTest;
import com.ld.welfare.record.WelfareRecordActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import com.google.gson.JsonObject;

import standin.AdsRoutes;

/** The Reward tab of a signed-in user: diamonds, the daily check-in and its popup, the share reward. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class WelfareFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Signs {@code uid} in, starts the app and opens the Reward tab, once it has loaded the day's check-in. */
    public static Activity openRewardTab(String uid) throws Exception {
        AppStart.signIn(uid, "token-" + uid);
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab2).performClick();
        Poll.until(() -> ((WelfareFragment) ((MainActivity) main).getPagerFragments().get(1)).getMViewModel().getCurrentCheckIn().getValue() != null);
        return main;
    }

    /** Opens the diamond records from the tab; the page, once it shows {@code row}. */
    static View records(Activity main, String row) throws Exception {
        main.findViewById(R.id.rtv_record).performClick();
        View page = ExchangeSelectActivityTest.open(WelfareRecordActivity.class).getWindow().getDecorView();
        Poll.until(() -> findText(page, row) != null);
        return page;
    }

    /** The first shown text view whose text starts with {@code prefix}, or null. */
    public static TextView findText(View view, String prefix) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** How many shown text views under {@code view} start with {@code prefix}. */
    static int count(View view, String prefix) {
        int n = view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(prefix) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), prefix);
            }
        }
        return n;
    }

    static long calls(String path) {
        return AppStart.server.requests().stream().filter(path::equals).count();
    }

    @Test
    public void theDailyCheckInAddsTheDaysDiamondsOnceAndShowsTheWeek() throws Exception {
        Activity main = openRewardTab("3701");
        View root = main.getWindow().getDecorView();
        TextView balance = main.findViewById(R.id.diamond_balance);
        assertEquals("0", balance.getText().toString());

        main.findViewById(R.id.rtv_sign).performClick();
        Poll.until(() -> calls("api/rest/user/reward/signin") == 1 && findText(root, "Check-in successful") != null
                && findText(root, "Checked in for 1 days") != null && "10".contentEquals(balance.getText()));

        assertEquals(1, calls("api/rest/user/reward/signin"));
        assertNotNull(findText(root, "Check-in successful"));
        assertNotNull(findText(root, "x10"));
        // the server kept the day: the list loaded after the check-in shows it signed
        assertNotNull(findText(root, "Checked in for 1 days"));
        assertEquals("10", balance.getText().toString());

        // signed in today: the tap shows the week again and asks the server nothing
        Thread.sleep(600);
        main.findViewById(R.id.rtv_sign).performClick();
        Poll.until(() -> findText(root, "Check in today") != null);
        assertEquals(1, calls("api/rest/user/reward/signin"));
        assertNotNull(findText(root, "Check in today"));
    }

    @Test
    public void aCheckInRefusedByTheServerShowsItsMessage() throws Exception {
        Activity main = openRewardTab("3702");
        // checked in elsewhere after the tab loaded its list
        HttpURLConnection other = (HttpURLConnection) new URL(AppStart.server.baseUrl()
                + "api/rest/user/reward/signin?uid=3702&token=t").openConnection();
        other.setRequestMethod("POST");
        assertEquals(200, other.getResponseCode());

        main.findViewById(R.id.rtv_sign).performClick();
        Poll.until(() -> ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message))
                .getText().toString().equals("Already checked in today"));

        // the toast the app builds carries the server's message in its own view
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("Already checked in today", ((TextView) toast.findViewById(android.R.id.message)).getText().toString());
        assertNull(findText(main.getWindow().getDecorView(), "Check-in successful"));
    }

    @Test
    public void aShareThroughLineCommitsTheShareAndAsksItsReward() throws Exception {
        PackageInfo line = new PackageInfo();
        line.packageName = "jp.naver.line.android";
        line.applicationInfo = new ApplicationInfo();
        line.applicationInfo.packageName = line.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(line);
        Activity main = openRewardTab("4101");
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.rtv_wel_share_btn).performClick();
        AppStart.settle();
        root.findViewById(R.id.llLine).performClick();
        Poll.until(() -> calls("api/rest/user/reward/share/diamond") == 1
                && calls("api/rest/user/reward/share/commit") == 1);

        assertEquals(1, calls("api/rest/user/reward/share/diamond"));
        assertEquals("2", AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/user/reward/share/commit")).findFirst().get().param("platformType"));
    }

    /** Watches the reward ad from the tab's button and closes it. */
    static void watchAd(Activity main) throws InterruptedException {
        main.findViewById(R.id.ll_watch_ad_container).performClick();
        Poll.until(() -> findText(main.getWindow().getDecorView(), "Close") != null);
        TextView close = findText(main.getWindow().getDecorView(), "Close");
        assertNotNull("the reward ad is shown", close);
        close.performClick();
        AppStart.settle();
    }

    /**
     * A watched reward ad: the mediation SDK, configured by the pay SDK host, loads the rewarded
     * unit from its AdMob bidder behind the loading popup, shows it, and its reward is received
     * from the host (award/receive), shown in the reward popup and added to the balance; past the day's awards the host
     * refuses, and the tab shows its message.
     */
    @Test
    public void aWatchedRewardAdIsReceivedFromTheAdServerUntilTheDaysLimit() throws Exception {
        Activity main = openRewardTab("3705");
        View root = main.getWindow().getDecorView();
        assertTrue(AppStart.server.requests().contains("client/ad/poly/config"));

        watchAd(main);
        Poll.until(() -> AppStart.server.ads.received.size() == 1 && root.findViewById(R.id.rtv_check_more).isShown());
        assertEquals(1, AppStart.server.ads.received.size());
        JsonObject award = AppStart.server.ads.received.get(0);
        assertEquals(AdsRoutes.REWARD_UNIT, award.get("extUniqueId").getAsString());
        assertTrue(root.findViewById(R.id.rtv_check_more).isShown());

        // the ad loaded in time: once the loading popup's time has run out, no no-ad popup follows
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(12));
        assertEquals(0, count(root, "No ad is available right now"));

        // the award went to the user's diamonds, which the tab shows as soon as the reward popup closes
        root.findViewById(R.id.rtv_check_more).performClick();
        Poll.until(() -> "150".contentEquals(((TextView) main.findViewById(R.id.diamond_balance)).getText()));
        assertEquals("150", ((TextView) main.findViewById(R.id.diamond_balance)).getText().toString());

        // the other awards of the day are taken on this device elsewhere
        AppStart.server.ads.awardsTaken(award.get("deviceId").getAsString(), AdsRoutes.AWARDS_A_DAY);
        Thread.sleep(600);
        watchAd(main);
        Poll.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("No more ad rewards today")
                || ShadowToast.getLatestToast().getView() != null && ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(android.R.id.message)).getText().toString().contains("No more ad rewards today"));

        assertEquals(1, AppStart.server.ads.received.size());
        android.widget.Toast toast = ShadowToast.getLatestToast();
        String shown = toast.getView() != null
                ? ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString()
                : String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(shown, shown.contains("No more ad rewards today"));
        // the records name the award as a watched ad's
        assertNotNull(findText(records(main, "Watch an ad"), "Watch an ad"));
    }
}

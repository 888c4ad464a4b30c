package com.brireria.cloudphonenet.ui.pop.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config.KeyValueStore;
import app.log.ServiceLocator;
import com.blankj.utilcode.util.TimeUtils;
import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.mine.activity.SettingActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import kotlin.Unit;
import standin.PayRoutes;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * New-user rewards: the global data's registReward queues the reward guide on the main
 * screen, whose receive asks the server for the reward (reward/regist).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class NewUserRewardTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aNewUsersRewardGuideShowsTheRewardAndItsReceiptConfirms() throws Exception {
        View root = guideOnMainScreen("4001");
        TextView amount = root.findViewById(R.id.pop_new_get_reward_amount);
        assertNotNull("the reward guide is shown", amount);
        assertEquals("5.00", amount.getText().toString());

        root.findViewById(R.id.rtv_pop_reward_free_get).performClick();
        Poll.until(() -> root.findViewById(R.id.pop_new_get_reward_success_amount) != null);
        assertNull(root.findViewById(R.id.pop_new_get_reward_amount));
        assertNotNull(root.findViewById(R.id.pop_new_get_reward_success_amount));
        // the server granted the reward to this user's wallet
        assertTrue(AppStart.server.requests().contains("api/rest/user/reward/regist"));
        assertEquals(500, PayRoutes.of(AppStart.server).balance("4001"));
        // the guide is not offered again today
        assertTrue(TimeUtils.isToday(KeyValueStore.getInstance().getLong(
                ServiceLocator.getConfigServer().obtainNewUserRewardCacheKey())));
    }

    @Test
    public void aRewardAlreadyReceivedIsRefusedWithTheFailurePopup() throws Exception {
        // the reward was received before (on another install): a second claim is refused
        HttpURLConnection claim = (HttpURLConnection) new URL(AppStart.server.baseUrl()
                + "api/rest/user/reward/regist?uid=4002&token=token-4002&mid=other").openConnection();
        claim.setRequestMethod("POST");
        assertEquals(200, claim.getResponseCode());
        View root = guideOnMainScreen("4002");

        root.findViewById(R.id.rtv_pop_reward_free_get).performClick();
        Poll.until(() -> root.findViewById(R.id.tv_pop_get_fail_content) != null);
        assertEquals("Failed to get", ((TextView) root.findViewById(R.id.tv_pop_get_fail_content)).getText().toString());
        assertNull(root.findViewById(R.id.pop_new_get_reward_success_amount));
        assertEquals(500, PayRoutes.of(AppStart.server).balance("4002"));

        root.findViewById(R.id.pop_new_get_fail_close).performClick();
        assertTrue("the failure popup closes", Poll.until(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return root.findViewById(R.id.tv_pop_get_fail_content) == null;
        }));
    }

    @Test
    public void aZeroRewardWithDecimalsShowsNoGuideAndGoesOn() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        AppStart.signIn("4003", "token-4003");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ServiceLocator.getConfigServer().cacheRegisterReward(new BigDecimal("0.00"));
        boolean[] next = {false};
        ServiceLocator.getConfigServer().showRewardGuidePop(screen, true, true, false,
                () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> { next[0] = true; return Unit.INSTANCE; });

        assertTrue("the next step runs at once", next[0]);
        assertNull(screen.getWindow().getDecorView().findViewById(R.id.pop_new_get_reward_amount));
    }

    /** Signs in a new user with a reward of 5.00 and opens the main screen until its queue shows the reward guide. */
    private static View guideOnMainScreen(String uid) throws Exception {
        AppStart.server.setData("api/rest/sys/global-data", "{\"isShowAd\":0,\"isNewUser\":1,\"enableAppRate\":0,"
                + "\"lockScreen\":0,\"isTrialQualified\":1,\"registReward\":500,\"areaOrderExt\":[],"
                + "\"areaSellout\":[],\"areaOrder\":\"\",\"regionCode\":\"SG\",\"rate\":1,"
                + "\"currency\":\"USD\",\"defaultCardTypes\":[],\"tradeAccount\":\"\","
                + "\"uploadLog\":{\"flag\":-1},\"disableOutsideWebp\":false}");
        AppStart.signIn(uid, "token-" + uid);
        // notifications were asked for today, so the queue's first popup is the reward guide
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), "key_notify_request_mill");
        // each window gets its focus once resumed, as the system gives it: the main screen then
        // loads the global data and starts showing the popup queue
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new FocusOnResume());
        Activity main = AppStart.launch();
        View root = main.getWindow().getDecorView();
        // the popup queue shows its popups one by one once its start tasks are done
        Poll.until(() -> {
            // the system notices, if queued first, are closed as a user would
            View close = root.findViewById(R.id.tv_notice_close);
            if (close != null && close.isShown()) {
                close.performClick();
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return root.findViewById(R.id.pop_new_get_reward_amount) != null;
        });
        return root;
    }

    public static final class FocusOnResume implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityResumed(Activity activity) {
            activity.onWindowFocusChanged(true);
        }
        @Override public void onActivityCreated(Activity activity, Bundle state) {}
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    }
}

package com.brireria.cloudphonenet.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.ui.pop.newuser.NewUserRewardTest;
import com.google.gson.Gson;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.activity.RenewActivity;
import com.ld.common.ui.SelectDialog;
import com.ld.cph.gl.R;

import org.junit.After;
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
import java.util.Arrays;
import java.util.function.Supplier;

import app.config.KeyValueStore;
import app.log.ServiceLocator;
import standin.PayRoutes;

/**
 * The main screen's observers: the notification-permission tip of the pop-up queue, and the rating
 * popup after a renewal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MainObserversTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The main screen a test opened; closed after it (the event bus and the queue outlive a test). */
    private ActivityController<MainActivity> screen;

    @After
    public void closeScreen() {
        screen.pause().stop().destroy();
    }

    /**
     * Opens the main screen, whose window gets its focus once resumed, as the system gives it,
     * before any answer of the server: the main screen then loads its data and joins the queue.
     */
    private MainActivity launchMain() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new NewUserRewardTest.FocusOnResume());
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle();
        return screen.get();
    }

    /** Runs the main looper until {@code shown} gives a value (the queue hands tasks out every 1-3 s). */
    private static <T> T waitFor(Supplier<T> shown) throws InterruptedException {
        for (int i = 0; i < 160 && shown.get() == null; i++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        return shown.get();
    }

    private static SelectDialog selectDialog(MainActivity main) {
        // the system notices, if queued first, are closed as a user would
        View close = main.findViewById(R.id.tv_notice_close);
        if (close != null && close.isShown()) {
            close.performClick();
        }
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectDialog && fragment.getView() != null) {
                return (SelectDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void withoutTheNotificationPermissionTheQueueShowsItsTipWhichAsksForIt() throws Exception {
        AppStart.signIn("100800", "t-1");
        // never asked before
        KeyValueStore.getInstance().remove("key_notify_request_mill");
        MainActivity main = launchMain();

        SelectDialog tip = waitFor(() -> selectDialog(main));
        assertNotNull("the notification tip is shown", tip);
        assertEquals(main.getString(R.string.permission_not_enabled), tip.title);
        assertTrue(KeyValueStore.getInstance().getLong("key_notify_request_mill") > 0);
        tip.requireView().findViewById(R.id.btn_right).performClick();
        AppStart.settle();
        // the system's permission request
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("[android.permission.POST_NOTIFICATIONS]",
                Arrays.toString(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
    }

    @Test
    public void aPaidRenewalBringsTheRatingPopupToTheMainScreen() throws Exception {
        AppStart.server.setData("api/rest/sys/global-data", "{\"isShowAd\":0,\"isNewUser\":0,\"enableAppRate\":1,"
                + "\"lockScreen\":0,\"isTrialQualified\":0,\"areaOrderExt\":[],\"areaSellout\":[],\"areaOrder\":\"\","
                + "\"regionCode\":\"SG\",\"rate\":1,\"currency\":\"USD\",\"defaultCardTypes\":[],"
                + "\"tradeAccount\":\"\",\"uploadLog\":{\"flag\":-1},\"disableOutsideWebp\":false}");
        standin.PhonesRoutes.Device phone = PayRoutes.of(AppStart.server).addDevice("100801", "sg", 3);
        AppStart.signIn("100801", "t-2");
        // notifications were asked for today, so no tip comes first
        KeyValueStore.getInstance().putLong(System.currentTimeMillis(), "key_notify_request_mill");
        MainActivity main = launchMain();
        assertNull(main.getWindow().getDecorView().findViewById(R.id.tv_star_content_msg));

        ServiceLocator.INSTANCE.getStrategyCompatServer().loadRemoteStrategy();
        LauncherArouterHelper.launchRenewWithDevice(new Gson().fromJson(new Gson().toJsonTree(phone), PhoneRsp.RecordsBean.class));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity renew = Robolectric.buildActivity(RenewActivity.class, intent).setup().get();
        AppStart.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // a renewal's payment ends with the pay status event (PayResultCallback, WebRechargePop)
        ServiceLocator.INSTANCE.getEventServer().sendEvent("event_pay_status", true);
        AppStart.settle();

        assertTrue(renew.isFinishing());
        assertNotNull(main.getWindow().getDecorView().findViewById(R.id.tv_star_content_msg));
    }
}

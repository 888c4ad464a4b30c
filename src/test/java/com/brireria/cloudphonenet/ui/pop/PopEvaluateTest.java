package com.brireria.cloudphonenet.ui.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.ld.common.server.IAdBusinessServer;
import com.ld.cph.gl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.config.KeyValueStore;
import app.log.ServiceLocator;

/**
 * The rating prompt (the renewal that brings it: MainObserversTest): it shows once at a time,
 * not again within the cooldown that either button starts, and never again after a review.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class PopEvaluateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** How many rating prompts the screen shows. */
    private static int prompts(View view) {
        int count = view.getId() == R.id.tv_star_content_msg && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += prompts(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    /** The last answer's time moves a day and an hour back (the app reads the clock itself). */
    private static void dayPasses() {
        long answered = KeyValueStore.getInstance().getLong("tmp_jump_evaluate_pop");
        KeyValueStore.getInstance().putLong(answered - Duration.ofHours(25).toMillis(), "tmp_jump_evaluate_pop");
    }

    @Test
    public void thePromptShowsOnceAtATimeRestsAfterAnAnswerAndEndsWithAReview() throws Exception {
        AppStart.server.setData("api/rest/sys/global-data", "{\"isShowAd\":0,\"isNewUser\":0,\"enableAppRate\":1,"
                + "\"lockScreen\":0,\"isTrialQualified\":0,\"areaOrderExt\":[],\"areaSellout\":[],\"areaOrder\":\"\","
                + "\"regionCode\":\"SG\",\"rate\":1,\"currency\":\"USD\",\"defaultCardTypes\":[],"
                + "\"tradeAccount\":\"\",\"uploadLog\":{\"flag\":-1},\"disableOutsideWebp\":false}");
        AppStart.signIn("100802", "t-3");
        Activity main = AppStart.launch();
        // the main screen asks for the global data (the remote switch) once it has the window
        main.onWindowFocusChanged(true);
        Poll.until(() -> AppStart.server.requests().contains("api/rest/sys/global-data"));
        View root = main.getWindow().getDecorView();
        IAdBusinessServer ads = ServiceLocator.INSTANCE.getAdBusinessServer();

        // two triggers while it shows: one prompt
        Poll.until(() -> {
            ads.showEvaluateDialog(main, "renew_success");
            return prompts(root) == 1;
        });
        ads.showEvaluateDialog(main, "wel_share");
        AppStart.settle();
        assertEquals(1, prompts(root));

        // "later": none within the cooldown, one after it
        root.findViewById(R.id.tv_cancel).performClick();
        AppStart.settle();
        assertEquals(0, prompts(root));
        ads.showEvaluateDialog(main, "renew_success");
        AppStart.settle();
        assertEquals(0, prompts(root));
        dayPasses();
        ads.showEvaluateDialog(main, "renew_success");
        AppStart.settle();
        assertEquals(1, prompts(root));

        // "rate" without a review flow (no store app here): the store's page, and the cooldown only
        root.findViewById(R.id.tv_confirm).performClick();
        Poll.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().startsWith("market://details"));
        assertEquals(0, prompts(root));
        dayPasses();
        ads.showEvaluateDialog(main, "renew_success");
        AppStart.settle();
        assertEquals(1, prompts(root));

        // a review flow that opens: never asked again
        root.findViewById(R.id.tv_cancel).performClick();
        AppStart.settle();
        FakeReviewManager review = new FakeReviewManager(main);
        PopEvaluate.onReviewFlowComplete((FragmentActivity) main, review, review.requestReviewFlow());
        dayPasses();
        ads.showEvaluateDialog(main, "renew_success");
        AppStart.settle();
        assertEquals(0, prompts(root));
        assertFalse(PopEvaluate.popShowing);
    }
}

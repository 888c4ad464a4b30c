package com.ld.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.cph.gl.R;
import com.ld.help.HelpTabTest;
import com.ld.web.ui.WebSupportActivity;
import com.qiyukf.unicorn.api.ServiceStandInActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Mine tab's customer-service entry opens the chat as the signed-in user; its community
 * entry opens the support web page, whose contact button opens the chat too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CustomerServiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The texts of the chat screen that was started last. */
    private static List<String> chatShown() throws InterruptedException {
        Intent next = Poll.nextStarted();
        assertEquals(ServiceStandInActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ServiceStandInActivity.class, next).setup().get();
        List<String> shown = new ArrayList<>();
        texts(chat.getWindow().getDecorView(), shown);
        return shown;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theContactEntriesOpenTheChatWithTheSignedInUser() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        ShadowWebView.setCurrentWebViewPackage(webView);
        AppStart.signIn("10086", "token-1");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();

        main.findViewById(R.id.rl_online_service).performClick();
        Poll.until(() -> "10086".equals(Unicorn.getUserInfo().userId)
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("10086", Unicorn.getUserInfo().userId);
        JSONArray data = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals("10086", data.getJSONObject(1).getString("value"));
        List<String> shown = chatShown();
        assertTrue(shown.toString(), shown.containsAll(
                List.of("Customer service", "obdeza://mine", "Mine", "mine", "10086")));

        main.findViewById(R.id.rl_official_community).performClick();
        AppStart.settle();
        WebSupportActivity page = (WebSupportActivity) HelpTabTest.next();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("contact?category=community"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a second tap, not a repeat
        page.findViewById(R.id.mui_topbar_item_right_image).performClick();
        AppStart.settle();
        assertTrue(chatShown().containsAll(List.of("Customer service", "mine", "10086")));
    }
}

package com.ld.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brireria.cloudphonenet.AppStart;
import com.ld.cph.gl.R;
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

import java.util.ArrayList;
import java.util.List;

/** The Mine tab's customer-service entry opens the chat as the signed-in user. */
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
    public void theContactEntryOpensTheChatWithTheSignedInUser() throws Exception {
        AppStart.signIn("10086", "token-1");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();

        main.findViewById(R.id.rl_online_service).performClick();
        AppStart.settle();

        assertEquals("10086", Unicorn.getUserInfo().userId);
        JSONArray data = new JSONArray(Unicorn.getUserInfo().data);
        assertEquals("10086", data.getJSONObject(1).getString("value"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceStandInActivity.class.getName(), next.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ServiceStandInActivity.class, next).setup().get();
        List<String> shown = new ArrayList<>();
        texts(chat.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.containsAll(
                List.of("Customer service", "obdeza://mine", "Mine", "mine", "10086")));
    }
}

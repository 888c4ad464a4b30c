package com.brireria.cloudphonenet.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brireria.cloudphonenet.AppStart;
import com.ld.cph.gl.R;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import login.LoginManager2;

/** Sign-in with LINE (job 3): the LINE screen's answer comes back cancelled; the login screen says so and stays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class LineSignInTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aCancelledLineSignInLeavesTheUserOnTheLoginScreen() throws Exception {
        AppStart.bindRouter(RuntimeEnvironment.getApplication());
        LoginManager2.getInstance().clearLoginSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.iv_line).performClick();
        Intent sent = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity line = Robolectric.buildActivity(LineAuthenticationActivity.class, sent).setup().get();
        shadowOf(login).receiveResult(sent, shadowOf(line).getResultCode(), shadowOf(line).getResultIntent());

        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Line login canceled"));
        assertFalse(LoginManager2.getInstance().isLogged());
        assertFalse(login.isFinishing());
    }
}

package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.brireria.cloudphonenet.ui.activity.main.MainActivity;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;
import com.ld.cph.gl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.log.ServiceLocator;
import login2.LoginServerImpl;

/** The start as the README command runs it: launcher, splash, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aSignedOutStartPassesTheSplashToTheHomeTab() throws Exception {
        Activity activity = AppStart.launch();
        Poll.until(() -> AppStart.server.requests().contains("api/en/sys/version-json"));

        assertTrue(activity instanceof MainActivity);
        LightBottomBar bar = ((MainActivity) activity).bottomBar;
        assertTrue(bar.isShown());
        assertEquals(LightBottomBar.Tab.TAB_HOME, bar.getCurrentTab());
        int[] labels = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4};
        for (int id : labels) {
            assertTrue(((TextView) bar.findViewById(id)).isShown());
        }
        // LdApplication's init registered the services, and the start asked the server for the
        // version check
        assertTrue(ServiceLocator.INSTANCE.getLoginServer() instanceof LoginServerImpl);
        assertTrue(AppStart.server.requests().contains("api/en/sys/version-json"));
    }
}

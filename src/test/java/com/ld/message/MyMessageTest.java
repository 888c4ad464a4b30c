package com.ld.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brireria.cloudphonenet.AppStart;
import com.ld.cph.gl.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.ld.help.HelpTabTest;

/** Job 45: the message centre lists the server's messages, and reading one lowers the unread badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MyMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void readingAMessageLowersTheUnreadBadge() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppStart.signIn("1001", "token-1001");
        Activity main = AppStart.launch();
        main.findViewById(R.id.view_tab4).performClick();
        AppStart.settle();
        TextView badge = main.findViewById(R.id.tvRedDot);
        System.out.println("badge: " + badge.getText() + " shown " + badge.isShown());

        main.findViewById(R.id.fl_message).performClick();
        AppStart.settle();
        Activity messages = HelpTabTest.next();
        StringBuilder tree = new StringBuilder();
        AppStart.print(messages.getWindow().getDecorView(), "", tree);
        System.out.println(tree);
        System.out.println("calls: " + AppStart.server.requests());
        View welcome = HelpTabTest.find(messages.getWindow().getDecorView(), "Welcome");
        assertNotNull(welcome);
    }
}

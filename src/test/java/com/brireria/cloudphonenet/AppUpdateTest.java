package com.brireria.cloudphonenet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brireria.cloudphonenet.ui.view.NewUpdateDialogFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's version check: a newer version on the server brings up the update dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppUpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    private static NewUpdateDialogFragment startWithVersion(int mode) throws Exception {
        AppStart.server.route("api/en/sys/version-json", request -> "{\"version_code\":300,"
                + "\"version_name\":\"3.0.0\",\"update_content\":\"Faster streams\",\"app_update_mode\":" + mode
                + ",\"minimumVersion\":0,\"download_url\":\"" + AppStart.server.baseUrl() + "app.apk\","
                + "\"update_time\":\"2026-12-01\",\"isShowWelfare\":0}");
        FragmentActivity main = (FragmentActivity) AppStart.launch();
        Poll.until(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        return (NewUpdateDialogFragment) main.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogThatLaterCloses() throws Exception {
        NewUpdateDialogFragment dialog = startWithVersion(1);

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("Faster streams", dialog.contentView.getText().toString());
        assertTrue(dialog.versionView.getText().toString().endsWith("V3.0.0"));
        assertTrue(dialog.cancelButton.isShown());
        dialog.cancelButton.performClick();
        Poll.until(() -> !dialog.isAdded());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aForcedUpdateKeepsTheDialogUp() throws Exception {
        NewUpdateDialogFragment dialog = startWithVersion(2);

        assertEquals(View.GONE, dialog.cancelButton.getVisibility());
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppStart.settle();
        assertTrue(dialog.getDialog().isShowing());
    }
}

package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the group screen makes a new group, and asks for a name first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class NewYunGroupActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aNewGroupIsSavedAndListed() throws Exception {
        AppStart.server.phones.add(501, "One", 2, "u5");
        AppStart.signIn("u5", "t5");
        AppStart.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewYunGroupActivity.class);
        NewYunGroupActivity groups = Robolectric.buildActivity(NewYunGroupActivity.class, intent).setup().get();
        AppStart.settle();

        groups.findViewById(R.id.mui_topbar_item_right_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        assertEquals(groups.getString(R.string.input_group_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edittext)).setText("Farm");
        dialog.findViewById(R.id.dialog_confirm_sure).performClick();
        RecyclerView list = groups.findViewById(R.id.rcy_group);
        Poll.until(() -> "Farm".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText())
                && !AppStart.server.phones.groupNames().isEmpty());

        assertEquals("Farm", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("Farm", AppStart.server.phones.groupNames().get(0));
    }
}

package com.ld.obdeza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.log.ServiceLocator;

import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** From the home list's group popup, a new group is made (a name is asked first) and given a phone. */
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
    public void aNewGroupIsSavedListedAndGivenAPhone() throws Exception {
        AppStart.server.phones.add(501, "One", 2, "u5");
        AppStart.signIn("u5", "t5");
        Activity home = AppStart.launch();
        // the home list's group popup: manage groups
        Poll.until(() -> ServiceLocator.INSTANCE.getConfigServer().groupList() != null);
        home.findViewById(R.id.ll_tab).performClick();
        AppStart.settle();
        home.getWindow().getDecorView().findViewById(R.id.ll_group_manage).performClick();
        NewYunGroupActivity groups = MultiOperationActivityTest.next(NewYunGroupActivity.class);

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

        // the group's page adds the phone picked on the add page
        list.getChildAt(0).performClick();
        BathPhoneActivity group = MultiOperationActivityTest.next(BathPhoneActivity.class);
        group.findViewById(R.id.add).performClick();
        Intent pick = Poll.nextStarted();
        AddDeviceActivity add = Robolectric.buildActivity(AddDeviceActivity.class, pick).setup().get();
        RecyclerView phones = add.findViewById(R.id.rcy_add);
        Poll.until(() -> !add.adapter.getData().isEmpty());
        phones.getChildAt(0).performClick();
        add.findViewById(R.id.add).performClick();
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        Poll.until(() -> AppStart.server.phones.devices.get(501).deviceGroupId > 0
                && ((BaseQuickAdapter<?, ?>) ((RecyclerView) group.findViewById(R.id.rcy_bath)).getAdapter()).getData().size() == 1);

        assertTrue(AppStart.server.phones.devices.get(501).deviceGroupId > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) group.findViewById(R.id.rcy_bath)).getAdapter()).getData().size());

        // the phone's change-group page: a pull to refresh ends once the groups are in
        ObdeZaAuthorizeActivityTest.rows(group.getWindow().getDecorView(), R.id.rcy_bath).getChildAt(0).findViewById(R.id.tv_more).performClick();
        ChangeGroupActivity change = MultiOperationActivityTest.next(ChangeGroupActivity.class);
        int lists = Collections.frequency(AppStart.server.requests(), "api/rest/cph/device/group/list");
        change.refreshLayout.autoRefresh();
        Poll.until(() -> Collections.frequency(AppStart.server.requests(), "api/rest/cph/device/group/list") > lists
                && change.refreshLayout.getState() == RefreshState.None);
        assertEquals(RefreshState.None, change.refreshLayout.getState());

        // deleted on its page, the group leaves the groups page at once, the last one too
        group.findViewById(R.id.mui_topbar_item_right_text).performClick();
        DeviceTransferActivityTest.inTopWindow(R.id.delete).performClick();
        Poll.until(() -> groups.groupAdapter.getData().isEmpty());
        assertTrue(AppStart.server.phones.groupNames().isEmpty());
    }
}

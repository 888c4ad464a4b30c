package com.ld.device.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.jeremyliao.liveeventbus.LiveEventBus;
import standin.BusinessServer;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.DeviceTransferActivityTest;
import com.ld.obdeza.activity.MultiOperationActivityTest;

import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

/** The timer tasks of the user's phones are created, listed, switched off and on, and removed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class DeviceTimerTaskActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void aTaskCreatedForTwoOfThePhonesPickedIsSavedAndListedButNotWithoutPhones() throws Exception {
        AppStart.server.phones.add(711, "One", 2, "u18");
        AppStart.server.phones.add(712, "Two", 2, "u18");
        AppStart.server.phones.add(713, "Three", 2, "u18");
        AppStart.signIn("u18", "t18");
        AppStart.launch();
        LauncherArouterHelper.launcherSchedule();
        DeviceTimerTaskActivity timers = MultiOperationActivityTest.next(DeviceTimerTaskActivity.class);
        timers.findViewById(R.id.tv_create_task).performClick();
        CreateEditTimerTaskActivity create = MultiOperationActivityTest.next(CreateEditTimerTaskActivity.class);

        // no phone picked: the task is refused before any call
        create.findViewById(R.id.iv_create_ok).performClick();
        assertEquals(create.getString(R.string.timer_select_devices_first), ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.rl_task_select_container).performClick();
        SelectAuthorizeDeviceActivity select = MultiOperationActivityTest.next(SelectAuthorizeDeviceActivity.class);
        Poll.until(() -> select.getAdapter().getData().size() == 3);
        // the first and the last phone, tapped one after the other
        DeviceTransferActivityTest.pick(select, 0, 2);
        select.findViewById(R.id.btn_confirm).performClick();
        Poll.until(select::isFinishing);
        // repeated on Mondays (the week's second row: Sunday comes first)
        create.findViewById(R.id.rl_task_repeat_container).performClick();
        AppStart.settle();
        RecyclerView days = create.getWindow().getDecorView().findViewById(R.id.rv_list);
        Poll.until(() -> days.getChildCount() > 1);
        days.getChildAt(1).performClick();
        create.getWindow().getDecorView().findViewById(R.id.tv_confirm).performClick();
        AppStart.settle();
        create.findViewById(R.id.iv_create_ok).performClick();
        RecyclerView list = timers.findViewById(R.id.rv_timer_list);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        BusinessServer.Request start = AppStart.server.received().stream()
                .filter(r -> r.path.equals("api/rest/cph/device/task/start") && "u18".equals(r.param("uid"))).findFirst().get();
        assertEquals(Set.of("711", "713"), Set.of(start.param("deviceId").split(",")));
        assertEquals("1", start.param("plan"));
    }

    @Test
    public void aTaskSwitchedOffStopsAndOnRunsAgain() throws Exception {
        AppStart.server.phones.add(721, "One", 2, "u19");
        int task = AppStart.server.phones.addTask("u19", "721", "07:00", "0");
        AppStart.signIn("u19", "t19");
        AppStart.launch();
        LauncherArouterHelper.launcherSchedule();
        DeviceTimerTaskActivity timers = MultiOperationActivityTest.next(DeviceTimerTaskActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_timer_list);
        Poll.until(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable) != null);

        MultiOperationActivityTest.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable));
        Poll.until(() -> AppStart.server.phones.taskStatus(task) == 0 && !((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable)).isChecked());
        assertFalse(((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable)).isChecked());
        MultiOperationActivityTest.touch(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable));
        Poll.until(() -> AppStart.server.phones.taskStatus(task) == 1 && ((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable)).isChecked());
        assertTrue(((CompoundButton) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_enable)).isChecked());
    }

    @Test
    public void theTasksAreListedAndATappedOneOrAllSelectedAreRemoved() throws Exception {
        AppStart.server.phones.add(701, "One", 2, "u8");
        AppStart.server.phones.addTask("u8", "701", "08:30", "1,3,5");
        AppStart.server.phones.addTask("u8", "701", "22:00", "0");
        AppStart.signIn("u8", "t8");
        AppStart.launch();
        LauncherArouterHelper.launcherSchedule();
        DeviceTimerTaskActivity timers = MultiOperationActivityTest.next(DeviceTimerTaskActivity.class);
        RecyclerView list = timers.findViewById(R.id.rv_timer_list);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        // a tapped row alone is removed
        Poll.until(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        timers.findViewById(R.id.tv_task_delete).performClick();
        Poll.until(() -> AppStart.server.phones.taskIds().size() == 1
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals(1, AppStart.server.phones.taskIds().size());

        timers.findViewById(R.id.cb_task_all).performClick();
        timers.findViewById(R.id.tv_task_delete).performClick();
        Poll.until(() -> AppStart.server.phones.taskIds().isEmpty()
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        assertTrue(AppStart.server.phones.taskIds().isEmpty());
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void selectAllOnTasksListedAfterAnEmptyListEnablesDelete() throws Exception {
        AppStart.server.phones.add(731, "One", 2, "u20");
        AppStart.signIn("u20", "t20");
        AppStart.launch();
        LauncherArouterHelper.launcherSchedule();
        DeviceTimerTaskActivity timers = MultiOperationActivityTest.next(DeviceTimerTaskActivity.class);
        // no task yet: delete is disabled
        assertTrue(Poll.until(() -> !timers.findViewById(R.id.tv_task_delete).isEnabled()));
        AppStart.server.phones.addTask("u20", "731", "09:00", "0");
        // as a saved task announces itself to the list
        LiveEventBus.get("key_create_task").post(null);
        RecyclerView list = timers.findViewById(R.id.rv_timer_list);
        Poll.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        timers.findViewById(R.id.cb_task_all).performClick();
        AppStart.settle();
        assertTrue(timers.findViewById(R.id.tv_task_delete).isEnabled());
    }
}

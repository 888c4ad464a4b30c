package com.ld.device.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.obdeza.R;
import com.ld.obdeza.activity.MultiOperationActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 19: the timer tasks of the user's phones are listed and removed. */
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
    public void theTasksAreListedAndAllSelectedAreRemoved() throws Exception {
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

        timers.findViewById(R.id.cb_task_all).performClick();
        timers.findViewById(R.id.tv_task_delete).performClick();
        Poll.until(() -> AppStart.server.phones.taskIds().isEmpty()
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());

        assertTrue(AppStart.server.phones.taskIds().isEmpty());
        assertTrue(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }
}

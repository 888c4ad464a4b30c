package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.common.bean.PhoneRsp;
import com.ld.common.local.DBHelper;
import com.ld.common.local.dao.DeviceDao;
import com.ld.obdeza.R;

import login.LoginManager2;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/** The home tab, for a guest and for a signed-in user with phones, and its local device cache. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HomeListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** The names shown on the cards of the home list. */
    public static List<String> names(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy_phone);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            if (name != null && name.isShown()) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void theGuestSeesTheEmptyPageWithoutTheLoadingSkeleton() throws Exception {
        LoginManager2.getInstance().clearLoginSession();
        Activity activity = AppStart.launch();
        Poll.until(() -> !activity.findViewById(R.id.fl_skeleton).isShown()
                && activity.findViewById(R.id.nsv_no_device_content).isShown());

        assertFalse(activity.findViewById(R.id.fl_skeleton).isShown());
        assertTrue(activity.findViewById(R.id.nsv_no_device_content).isShown());
    }

    @Test
    public void aSignedInUserSeesHisPhonesListed() throws Exception {
        AppStart.server.phones.add(101, "Farm one", 2, "u1");
        AppStart.server.phones.add(102, "Farm two", 2, "u1");
        AppStart.signIn("u1", "t1");
        Activity activity = AppStart.launch();
        Poll.until(() -> !activity.findViewById(R.id.fl_skeleton).isShown()
                && names(activity).subList(0, 2).equals(List.of("Farm one", "Farm two")));

        assertFalse(activity.findViewById(R.id.fl_skeleton).isShown());
        assertEquals(List.of("Farm one", "Farm two"), names(activity).subList(0, 2));
    }

    /** The ids of the local device cache (ld_app.db), read off the main thread as Room asks. */
    private static List<Integer> cachedIds(DeviceDao cache) {
        return CompletableFuture.supplyAsync(() -> cache.queryAllDeviceWithGroup(-1)).join().stream()
                .map(PhoneRsp.RecordsBean::getDeviceId).sorted().collect(Collectors.toList());
    }

    @Test
    public void thePreviewLoopDropsAPhoneWithNoTimeLeftFromTheLocalCache() throws Exception {
        AppStart.server.phones.add(201, "Kept", 2, "u2");
        AppStart.server.phones.add(202, "Run out", 2, "u2").remainTime = 0;
        DeviceDao cache = DBHelper.getInstance().deviceDao();
        List<PhoneRsp.RecordsBean> cached = new ArrayList<>();
        for (int id : new int[] {201, 202}) {
            PhoneRsp.RecordsBean phone = new PhoneRsp.RecordsBean();
            phone.setDeviceId(id);
            phone.setUid("u2");
            cached.add(phone);
        }
        CompletableFuture.runAsync(() -> cache.insertDevices(cached)).join();
        assertEquals(List.of(201, 202), cachedIds(cache));

        AppStart.signIn("u2", "t2");
        AppStart.launch();
        Poll.until(() -> cachedIds(cache).equals(List.of(201)));

        assertEquals(List.of(201), cachedIds(cache));
    }
}

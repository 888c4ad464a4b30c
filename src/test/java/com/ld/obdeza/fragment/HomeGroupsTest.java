package com.ld.obdeza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brireria.cloudphonenet.AppStart;
import com.brireria.cloudphonenet.Poll;
import com.ld.obdeza.R;

import app.log.ServiceLocator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The home list by group (PopGroup) and in the order picked in the sort popup (PopSortFilter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class HomeGroupsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    /** Taps the view of this id in the activity's window (its popups are there too). */
    static void tap(Activity activity, int id) throws InterruptedException {
        assertTrue(activity.getWindow().getDecorView().findViewById(id).performClick());
        AppStart.settle();
    }

    /**
     * The phones' names on the list's cards, the guide cards aside (the newbie offer and the
     * add-device card, which both read "Buy device" in the grid).
     */
    static List<String> phones(Activity activity) {
        List<String> names = HomeListTest.names(activity);
        names.removeIf(name -> name.equals(activity.getString(R.string.purchase_device)));
        return names;
    }

    /** The popup's list, laid out (the popup window is not drawn under Robolectric). */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    @Test
    public void theSortPopupOrdersAllDevicesAndAGroupPickedInTheGroupPopupShowsItsPhonesInOrder() throws Exception {
        AppStart.server.phones.add(111, "Ann", 2, "u3");
        AppStart.server.phones.add(112, "Bob", 2, "u3");
        AppStart.server.phones.add(113, "Cid", 2, "u3");
        AppStart.server.phones.addGroup("u3", "Farm", 111, 113);
        AppStart.signIn("u3", "t3");
        Activity activity = AppStart.launch();
        Poll.until(() -> HomeListTest.names(activity).containsAll(List.of("Ann", "Bob", "Cid")) && ServiceLocator.INSTANCE.getConfigServer().groupList() != null);

        // Z-A in "All devices", the group the list opens on
        tap(activity, R.id.ll_tab);
        tap(activity, R.id.ll_sort_filter);
        tap(activity, R.id.tv_name_desc);
        Poll.until(() -> phones(activity).equals(List.of("Cid", "Bob", "Ann")));
        assertEquals(List.of("Cid", "Bob", "Ann"), phones(activity));

        // the group popup: all, ungrouped, lent to me, then the user's groups; the order stays
        tap(activity, R.id.ll_tab);
        RecyclerView groups = laidOut(activity.getWindow().getDecorView().findViewById(R.id.father_lv));
        Poll.until(() -> laidOut(groups).findViewHolderForAdapterPosition(3) != null);
        assertTrue(groups.findViewHolderForAdapterPosition(3).itemView.performClick());
        Poll.until(() -> phones(activity).equals(List.of("Cid", "Ann")));
        assertEquals(List.of("Cid", "Ann"), phones(activity));

        tap(activity, R.id.ll_tab);
        tap(activity, R.id.ll_sort_filter);
        tap(activity, R.id.tv_name_asc);
        Poll.until(() -> phones(activity).equals(List.of("Ann", "Cid")));
        assertEquals(List.of("Ann", "Cid"), phones(activity));
    }
}

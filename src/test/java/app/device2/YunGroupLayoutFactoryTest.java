package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.binding3.TopBarListBinding2;

/**
 * The device-group screen's layout factory binds act_yun_group, whose pull-to-refresh view comes
 * from refresh-layout-kernel (built against the old support library and jetified at unpack time):
 * before that, inflating it failed on the missing android.support classes.
 */
@RunWith(RobolectricTestRunner.class)
public class YunGroupLayoutFactoryTest {

    @Test
    public void bindsTheGroupListAndLaysOutItsRefreshLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopBarListBinding2 binding =
                (TopBarListBinding2) new YunGroupLayoutFactory(1).invoke(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(R.id.rcy_group, binding.itemList.getId());
        assertEquals(R.id.refresh, binding.refreshLayout.getId());
        assertEquals(R.id.top_bar, binding.topBar.getId());
        assertTrue(binding.refreshLayout.isLaidOut());
        assertEquals(RefreshState.None, binding.refreshLayout.getState());
        binding.refreshLayout.finishRefresh();
        assertEquals(RefreshState.None, binding.refreshLayout.getState());
    }
}

package app.coroutine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The colour helpers read their fallback from resources, and the app's resources keep the ids
 * that the first commit's R classes gave them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonExtKtTest {

    @Test
    public void parseColorFallsBackToTransparentAndPinnedIdsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);

        assertEquals(Color.RED, CommonExtKtKt.parseColorOrTransparent("#FF0000"));
        assertEquals(Color.TRANSPARENT, CommonExtKtKt.parseColorOrTransparent("not a colour"));

        // com.ld.base.R$dimen.dp_10 and com.ld.common.R$color.color_333333 in the first commit
        float density = app.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(10 * density), app.getResources().getDimensionPixelSize(0x7f07012b));
        assertEquals(0xFF333333, app.getResources().getColor(0x7f0600bc, null));
    }
}

package ads.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.area.AreaInfo;

import com.ld.common.bean.DeviceOSVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Before the server's strategy arrives, the strategy server answers from its local tables, and it
 * reads the server's os names ("Android 10", "iOS14") into the app's os versions.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyRepositoryTest {

    @Test
    public void withoutRemoteStrategyTheLocalTablesAnswer() {
        StrategyRepository repository = new StrategyRepository();
        assertEquals(Arrays.asList(16), repository.mappingChangeTypeInt(AreaInfo.KOREA));
        assertEquals(Collections.emptyList(), repository.mappingChangeTypeInt(AreaInfo.THAILAND));
        assertEquals(-1, repository.mappingCardType(1, AreaInfo.KOREA, DeviceOSVersion.ANDROID_10));
    }

    @Test
    public void osNamesParseByDigitsAndPlatform() {
        assertEquals(DeviceOSVersion.ANDROID_10, StrategyRepository.Companion.parseDeviceOsVersion("Android 10"));
        assertEquals(DeviceOSVersion.IOS_14, StrategyRepository.Companion.parseDeviceOsVersion("iOS14"));
        assertNull(StrategyRepository.Companion.parseDeviceOsVersion("android"));
        assertNull(StrategyRepository.Companion.parseDeviceOsVersion("linux 5"));
    }
}

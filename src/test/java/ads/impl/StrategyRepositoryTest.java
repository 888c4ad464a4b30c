package ads.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ld.common.bean.DeviceOSVersion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The strategy server reads the server's os names ("Android 10", "iOS14") into the app's os
 * versions.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyRepositoryTest {

    @Test
    public void osNamesParseByDigitsAndPlatform() {
        assertEquals(DeviceOSVersion.ANDROID_10, StrategyRepository.Companion.parseDeviceOsVersion("Android 10"));
        assertEquals(DeviceOSVersion.IOS_14, StrategyRepository.Companion.parseDeviceOsVersion("iOS14"));
        assertNull(StrategyRepository.Companion.parseDeviceOsVersion("android"));
        assertNull(StrategyRepository.Companion.parseDeviceOsVersion("linux 5"));
    }
}

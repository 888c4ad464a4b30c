package env

import android.app.UiModeManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import com.ld.base.arch.base.android.BaseApplication

/**
 * 运行环境判断：QA（测试）包、电视设备。
 */
object AppUtils {

    /**
     * A QA build is a debuggable build of the app (the flag the build type sets in the manifest);
     * release builds return false. The main screen lightens its startup in QA builds.
     */
    @JvmStatic
    fun isForQA(): Boolean {
        val info = BaseApplication.instance.applicationInfo
        return info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    /**
     * True on a television: the UI mode is television, or the device has the leanback feature.
     */
    @JvmStatic
    fun isForTv(): Boolean {
        val context = BaseApplication.instance
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true
        }
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }
}

/*
 * Publishes the device package list to the repository's LiveData and caches it as JSON under
 * obs_package_info. The list comes from the given remote result when that is non-empty. On any
 * failure it reads the cached JSON, or the bundled device_package_info.json asset if no cache
 * exists, and publishes whatever parses, possibly null.
 */
package ads.impl

import androidx.lifecycle.MutableLiveData
import app.config.KeyValueStore
import app.log.ServiceLocator
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.GsonUtils
import com.ld.common.bean.DevicePackageInfoBean

class DevicePackageInfoLoader(
    private val viewModel: StrategyRepository,
    private val result: Result<List<DevicePackageInfoBean>?>
) {
    suspend fun load() {
        val liveData = viewModel.devicePackageLive
        try {
            val data = result.getOrNull()
            // A null or empty list is treated as a failure, so the fallback runs instead.
            if (data.isNullOrEmpty()) throw NullPointerException() //此处可抛出异常
            // setValue is only allowed on the main thread; other threads must use postValue, which
            // delivers later.
            if (ThreadUtils.isMainThread()) {
                liveData.setValue(data)
            } else {
                liveData.postValue(data)
            }
            // If caching throws, the catch below republishes from the fallback even though the
            // remote list was already set.
            KeyValueStore.getInstance()
                .putString("obs_package_info", GsonUtils.toJson(data))
            ServiceLocator.logBusinessLdap("设备配置信息o-remote正常处理")
        } catch (throwable: Throwable) {
            var localJson: String? =
                KeyValueStore.getInstance().getString("obs_package_info")
            // The asset is read only when no cache exists; an unparsable cached string is not
            // replaced by the asset.
            if (localJson.isNullOrEmpty()) {
                ServiceLocator.logErrorMessage("设备配置信息remote获取异常:${throwable.message}")
                localJson = try {
                    ResourceUtils.readAssets2String("device_package_info.json")
                } catch (et: Exception) {
                    ServiceLocator.logErrorMessage("设备配置信息local获取异常:${et.message}")
                    null
                }
            }
            // Stays null when parsing throws, so observers then receive null.
            var bean: List<DevicePackageInfoBean>? = null
            try {
                bean = GsonUtils.fromJson(
                    localJson, GsonUtils.getListType(DevicePackageInfoBean::class.java)
                )
            } catch (et: Throwable) {
                ServiceLocator.logErrorMessage("设备配置信息解析异常:${et.message}")
            }
            if (ThreadUtils.isMainThread()) {
                liveData.setValue(bean)
            } else {
                liveData.postValue(bean)
            }
        }
    }

}

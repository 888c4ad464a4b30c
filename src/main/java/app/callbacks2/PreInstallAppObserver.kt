/*
 * Handles a pre-install app list result. On success with data, it logs and drops apps whose icon
 * is blank. Only if something was dropped does it write the filtered list to the cache, keeping
 * the original code and msg. A failed result or null data only logs a warning.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.PreInstallAppBean
import app.log.ServiceLocator

/**
 * 预装应用数据返回后过滤 icon 为空的应用并更新缓存。
 */
class PreInstallAppObserver : Observer<Any> {

    override fun onChanged(t: Any) {
        val wrapper = t as LDResultWrapper<List<PreInstallAppBean>>
        if (wrapper.isOk() && wrapper.data != null) {
            val allApps = wrapper.data!!

            allApps.filter { it.icon.isBlank() }.forEach {
                ServiceLocator.logWarn("[PreInstall] 过滤 icon 为空的应用: id=${it.id}, name=${it.name}")
            }

            val filterApps = allApps.filter { it.icon.isNotBlank() }
            // With 10 apps and 2 blank icons the cache receives 8. With no blank icons the cache
            // is left untouched.
            if (filterApps.size != allApps.size) {
                ServiceLocator.getLdPayServer().updatePreInstallCache(
                    LDResultWrapper(
                        wrapper.code,
                        wrapper.msg,
                        filterApps
                    )
                )
            }
        } else {
            ServiceLocator.logWarn("[PreInstall] 预取失败: code=${wrapper.code}, msg=${wrapper.msg}")
        }
    }
}

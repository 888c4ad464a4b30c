/*
 * Loads the mobile app list and assigns it to localeApps; the direct value assignment needs the
 * main thread.
 */
package app.device3

import app.install.VirtualAppManager
import com.ld.mine.activity.AppActivity

/**
 * 任务：刷新移动应用列表。
 *
 * 该任务调用 VirtualAppManager 刷新数据，并把结果写入 localeApps
 * LiveData 供页面展示。
 */
class LocaleAppLoadTask(
    private val activity: AppActivity,
    private val viewModel: LocaleAppViewModel,
) {
    suspend fun run() {
        val list = VirtualAppManager.loadMobileAppList()
        viewModel.localeApps.value = list
    }
}

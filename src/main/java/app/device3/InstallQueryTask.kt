/*
 * Refreshes the installed app list and publishes it in deviceList without null entries.
 */
package app.device3

import app.install.VirtualAppManager
import app.log.ServiceLocator

/**
 * 任务：刷新已安装的移动应用列表。
 *
 * 该任务调用 VirtualAppManager 获取最新 app 列表并写回 LiveData，供页面展示。
 */
class InstallQueryTask(private val viewModel: DeviceViewModel) {

    suspend fun run() {
        val list = VirtualAppManager.refreshMobileAppList()
        // The logged count includes nulls, so it can exceed the published size.
        ServiceLocator.logBusiness("multi query install:>> origin count:${list.size}")
        viewModel.deviceList.value = list.filterNotNull()
    }
}

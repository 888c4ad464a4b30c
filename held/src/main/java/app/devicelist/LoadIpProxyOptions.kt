package app.devicelist

import app.device4.IpProxyLogger
import app.log.ServiceLocator

class LoadIpProxyOptions(private val owner: IpProxyRenewViewModel) {
    /**
     * 加载 IP 代理选项；结果为空或出现异常时走加载失败处理。
     */
    suspend fun run() {
        val oid = owner.orderId
        try {
            val loaded = owner.repository.queryIpProxyOptions(oid)
            if (loaded == null) {
                onLoadFailed(owner)
            } else {
                IpProxyLogger.logOptions(loaded, oid)
                owner.saveOptions(loaded)
                owner.optionsLiveData.setValue(loaded)
                // The applied flag ensures the options are applied and refreshed only once, while
                // later loads still save and publish the new options.
                if (!owner.applied) {
                    owner.applied = true
                    owner.applyOptions(loaded)
                    owner.refresh()
                }
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("IpProxyOrder", "loadOptions failed: ${e.message}")
            onLoadFailed(owner)
        }
    }
}

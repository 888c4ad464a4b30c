/*
 * Loads the IP proxy options for the owner's renew tag and hands them to the owner's state. A null
 * result or any thrown exception goes to onLoadFailed, which shows the empty message, clears the
 * selected package and package list, and ends loading.
 */
package app.devicelist

import app.device4.IpProxyLogger
import app.log.ServiceLocator

class LoadIpProxyOptions(private val owner: IpProxyRenewViewModel) {
    /**
     * 加载 IP 代理选项；结果为空或出现异常时走加载失败处理。
     */
    suspend fun run() {
        val oid = owner.renewTag
        try {
            val loaded = owner.repository.queryIpProxyOptions(oid)
            if (loaded == null) {
                onLoadFailed(owner)
            } else {
                IpProxyLogger.save(loaded, oid)
                // The optionsApplied flag marks the first successful load; only then are options
                // applied and prices loaded. Later loads still call onOptionsChanged and publish
                // the value.
                if (!owner.optionsApplied) {
                    owner.optionsApplied = true
                    owner.applyOptions(loaded)
                    owner.loadPrices()
                }
                owner.onOptionsChanged(loaded)
                owner.optionLiveData.setValue(loaded)
            }
        } catch (e: Exception) {
            ServiceLocator.logErrorWithTag("IpProxyOrder", "loadOptions failed: ${e.message}")
            onLoadFailed(owner)
        }
    }
}

/** Options could not be loaded: the empty message is shown and the package list and loading end. */
private fun onLoadFailed(owner: IpProxyRenewViewModel) {
    owner.errorLiveData.value = owner.emptyMessage
    owner.selectedPackage = null
    owner.packagesLiveData.value = emptyList()
    owner.loadingLiveData.value = false
}

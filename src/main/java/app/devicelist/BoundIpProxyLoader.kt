/*
 * Fetches one page of IP proxies for the logged-in user. It publishes only those with at least one
 * bound device to the view model's deviceLazy holder, or an empty list when the request fails.
 */
package app.devicelist

import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

/**
 * IP 代理分页数据加载器。
 * 从远程接口拉取 IP 代理分页数据，只保留已绑定设备的代理。
 */
class BoundIpProxyLoader(
    private val scope: CoroutineScope,
    private val viewModel: SharedPhoneStore,
) {

    fun load() {
        launchCatching(
            scope = scope,
            block = {
                ServiceLocator.apiProvider.obtainProxyApi().getIpProxyPage(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    IpProxyPageReq(100, 1, null)
                )
            },
            onCompleted = { result ->
                if (result.isSuccess) {
                    // Null records and proxies with no bound device are dropped, and missing data
                    // yields an empty list.
                    val ipProxyList = result.getOrNull()?.data?.records
                        ?.filterNotNull()?.filter { it.getSafeBoundDeviceCount() > 0 }.orEmpty()
                    viewModel.deviceLazy.value.setValue(ipProxyList)
                }
                if (result.exceptionOrNull() != null) {
                    // A failed request publishes an empty list so observers still receive a value.
                    viewModel.deviceLazy.value.setValue(listOf())
                }
            }
        )
    }
}

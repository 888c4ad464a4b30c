/*
 * Requests an IP proxy page with IpProxyPageReq(100, 1, null) for the logged-in user and publishes
 * the records to viewModel.repository. The repository always receives a list, even when the call
 * fails.
 */
package app.devicelist

import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2
import com.ld.comm.api.bean.ipproxy.IpProxyBean

class ProxyPageLoader(private val viewModel: BindingViewModel) {

    fun load(scope: CoroutineScope) {
        launchCatching(scope, {
            ServiceLocator.apiProvider.obtainProxyApi().getIpProxyPage(
                LoginManager2.getInstance().getUid(),
                LoginManager2.getInstance().getToken(),
                IpProxyPageReq(100, 1, null)
            )
        }, { result ->
            if (result.isSuccess) {
                // Missing data or records give an empty list instead of null, and null entries are
                // dropped.
                viewModel.repository.value = (result.getOrNull() as LDResultWrapper<LdDataPage<IpProxyBean>>)
                    .data
                    ?.records
                    ?.filterNotNull()
                    ?: emptyList()
            }
            // On failure the previous list is replaced with an empty one.
            result.exceptionOrNull()?.let {
                viewModel.repository.value = emptyList()
            }
        })
    }
}

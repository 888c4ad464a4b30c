/*
 * Requests a page of IP proxies for the logged-in user within the given scope, using
 * IpProxyPageReq(100, 1, null). On success the page's records go to the view model's ipList; on an
 * exception ipList is set to an empty list.
 */
package app.devicelist

import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

class IpProxyLoader(
    private val viewModel: DeviceListViewModel
) {

    fun load(scope: CoroutineScope) {
        launchCatching(
            scope = scope,
            block = {
                ServiceLocator.apiProvider.obtainProxyApi().getIpProxyPage(
                    LoginManager2.getInstance().uid,
                    LoginManager2.getInstance().token,
                    // remaining request fields keep their defaults
                    IpProxyPageReq(100, 1, null)
                )
            },
            onCompleted = { result ->
                if (result.isSuccess) {
                    // The unchecked cast relies on the call returning an LDResultWrapper holding
                    // an LdDataPage.
                    val response =
                        result.getOrNull() as LDResultWrapper<LdDataPage<Any?>?>

                    // A null data field or null records both yield an empty list.
                    val records =
                        response.data?.records ?: emptyList()

                    viewModel.ipList.value.setValue(records)
                }

                if (result.exceptionOrNull() != null) {
                    // A failure clears the list instead of keeping earlier records.
                    viewModel.ipList.value.setValue(emptyList())
                }
            }
        )
    }
}

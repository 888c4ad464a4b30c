/*
 * Binds a batch of proxy ids to addresses for the logged-in user and reports the outcome to the
 * view model's helper as a success message or an error. bind is an extension on CoroutineScope, so
 * it must be called with a scope as receiver, such as with(scope) { launcher.bind() }.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.coroutine.launchCatching
import app.log.ServiceLocator
import app.phone.ApiResult
import app.phone.ErrorData
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.common.R
import kotlinx.coroutines.CoroutineScope
import login.LoginManager2

class BindIpProxyLauncher(
    private val proxyIds: ArrayList<String>,
    private val addresses: List<String>,
    private val viewModel: BindingViewModel
) {
    
    fun CoroutineScope.bind() {
        launchCatching(
            block = {
                // Direct API call
                val api = ServiceLocator.apiProvider.obtainProxyApi()
                api.bindIpProxyBatch(
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    IpProxyBindReq(proxyIds, addresses)
                )
                
            },
            onCompleted = {
                it.onSuccess {
                    // On success the message text is resolved right away, while the error path
                    // passes only the resource id inside ErrorData.
                    viewModel.helper.value = ApiResult.Success(ResourceStrings.getString(R.string.ip_proxy_bind_success))
                }
                it.exceptionOrNull()?.let {
                    // Every exception maps to the same generic error, and the exception's own
                    // message is not shown.
                    viewModel.helper.value = ApiResult.Error(ErrorData(R.string.ip_proxy_error_bind_operation_failed))
                }
            }
        )
    }
}

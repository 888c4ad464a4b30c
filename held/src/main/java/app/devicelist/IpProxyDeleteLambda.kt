/*
 * Deletes one IP proxy by id for the logged-in user and reports the outcome through the view
 * model. A non-OK response and any thrown Exception both set the error LiveData and a failure in
 * the result LiveData, so observers of either one see it. Success sets only the result LiveData,
 * with a localized message.
 */
package app.devicelist

import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import com.ld.common.R
import com.ld.smile.internal.LDException
import login.LoginManager2

class IpProxyDeleteLambda(private val proxyId: String, private val viewModel: IpProxyListViewModel) {
    suspend operator fun invoke() {
        val resultLazy = viewModel.resultLazy
        try {
            ServiceLocator.logWithTag("IpProxyManager", "删除代理: id=$proxyId")
            // the repository is resolved before the request is sent
            viewModel.deviceRepoLazy.value
            val uid = LoginManager2.getInstance().getUid()
            val token = LoginManager2.getInstance().getToken()
            // uid and token are forced non-null here. If either is missing, the exception is
            // caught below and reported as a failure.
            val response = ServiceLocator.getCommProvider().obtainProxyApi().deleteIpProxy(uid!!, token!!, proxyId)
            if (response.isOk()) {
                ServiceLocator.logWithTag("IpProxyManager", "删除代理成功: id=$proxyId")
                resultLazy.value.value = Result.success(ResourceStrings.getString(R.string.toast_delete_succeed))
            } else {
                ServiceLocator.logErrorWithTag("IpProxyManager", "删除代理失败: ${response.msg}")
                // The server's msg is shown when present; the localized delete-failed string is
                // used only when msg is null.
                viewModel.errorLiveData().value = LDException(response.msg ?: ResourceStrings.getString(R.string.ip_proxy_delete_failed))
                resultLazy.value.value = Result.failure(Exception(response.msg ?: ResourceStrings.getString(R.string.ip_proxy_delete_failed)))
            }
        } catch (throwable: Exception) {
            ServiceLocator.logErrorWithTag("IpProxyManager", "删除代理异常")
            viewModel.errorLiveData().value = LDException(throwable.message ?: ResourceStrings.getString(R.string.ip_proxy_delete_failed))
            resultLazy.value.value = Result.failure(throwable)
        }
    }
}

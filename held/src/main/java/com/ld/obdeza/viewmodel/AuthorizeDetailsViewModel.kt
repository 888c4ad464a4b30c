/*
 * Builds request parameters from the signed-in user's uid and token plus the selected record, asks
 * the model for authorization details or a cancellation inside viewModelScope, and posts each
 * result to its StateLiveData. Callers set recordsBean, and requestUrl if needed, before calling
 * either request method.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizeDetailsRsp
import com.ld.common.bean.Record
import com.ld.network.observer.StateLiveData
import com.ld.user.account.UserManager
import com.ld.obdeza.model.AuthorizeDetailsModel
import kotlinx.coroutines.launch

class AuthorizeDetailsViewModel : BaseViewModel<AuthorizeDetailsModel>() {
    val authorizeDetailsLiveData = StateLiveData<List<AuthorizeDetailsRsp>>()
    val cancelAuthorizeLiveData = StateLiveData<Any>()
    var recordsBean: Record? = null
    var requestUrl: String = "https://api.cloudphone.example/api/rest/cph/device/borrow/list"


    fun cancelAuthorize() {
        // Without a record or deviceId, no cancel request is sent.
        recordsBean?.deviceId?.let { deviceId ->
            val uid: String = UserManager.getInstance().uid
            val tenant: String = UserManager.getInstance().token
            val params = HashMap<String, String>()
            params["uid"] = uid
            params["token"] = tenant
            params["deviceIds"] = deviceId
            viewModelScope.launch {
                // If model is null, the safe call posts null to observers.
                cancelAuthorizeLiveData.value = model?.cancelAuthorize(params)
            }
        }
    }

    fun getAuthorizeDetails() {
        val map = HashMap<String, String>()
        val uid: String = UserManager.getInstance().uid
        val tenant: String = UserManager.getInstance().token
        map["uid"] = uid
        map["token"] = tenant

        // The lendId and useStatus keys are added only when their record values are non-null,
        // converted to strings through templates.
        recordsBean?.id?.let { id ->
            map["lendId"] = "$id"
        }

        recordsBean?.status?.let { status ->
            map["useStatus"] = "$status"
        }
        viewModelScope.launch {
            authorizeDetailsLiveData.value = model?.authorizeDetails(requestUrl, map)
        }

    }

    /**
     * Only an exact match counts, so the default borrow-list URL gives false.
     */
    fun isLendPhone() = requestUrl == "https://api.cloudphone.example/api/rest/cph/device/lend/list"


}

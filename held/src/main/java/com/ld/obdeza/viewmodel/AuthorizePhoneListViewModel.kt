/*
 * Loads the list of authorized phones from one endpoint URL and cancels authorizations, publishing
 * both results through LiveData. getAuthorizePhoneList sends uid, token, a fixed lendId 0 and
 * useStatus 1 plus the search text to the model, tags each returned item with that text, then
 * posts the response. The adapter is built lazily from url on first access, so url must be set
 * before the adapter is touched. The adapter's item callback cancels one device. Check state lives
 * on the adapter's items, which checkAllItems sets and filterChecked reads.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.observer.StateLiveData
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter
import com.ld.obdeza.bean.CancelAuthResponseWrapper
import com.ld.obdeza.model.AuthorizePhoneListModel

import kotlinx.coroutines.launch

import constants.StorageConfig

import account.UserSession

class AuthorizePhoneListViewModel : BaseViewModel<AuthorizePhoneListModel>() {

    val cancelAuthLiveData = MutableLiveData<CancelAuthResponseWrapper>()
    val authorizePhoneListLiveData = StateLiveData<List<AuthorizePhoneRsp>>()

    // url
    var url: String = StorageConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL
    // 是否全选
    var checkAll = false

    var lend = false

    val adapter by lazy {
        AuthorizePhoneListAdapter(url) {
            // isLend is true only when this view model uses the lend-list URL, and the wrapper
            // carries it along with the ids.
            cancelShare(listOf(it), url == StorageConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL)
        }
    }

    fun cancelShare(deviceId: List<Int>, isLend: Boolean) {
        viewModelScope.launch {
            // If model is null the wrapper's response is null, but the ids are still posted.
            cancelAuthLiveData.value = CancelAuthResponseWrapper(model?.cancelAuthorize(
                UserSession.getInstance().uid,
                UserSession.getInstance().token,
                deviceId
            ), deviceId, isLend)
        }
    }

    var searchName = ""

    fun filterChecked(data: List<AuthorizePhoneRsp>) = data.filter { it.isCheck }

    fun checkAllItems(checkAll: Boolean) {
        adapter.data.forEach {
            it.isCheck = checkAll
        }
    }

    fun getAuthorizePhoneList(searchName: String = "") {
        this.searchName = searchName
        viewModelScope.launch {
            val params = HashMap<String, Any?>()
            params["uid"] = UserSession.getInstance().uid
            params["token"] = UserSession.getInstance().token
            params["lendId"] = 0
            params["useStatus"] = 1
            params["searchName"] = searchName

            val response = model?.getAuthorizePhoneList(url, params)
            // Each item keeps the search text it was fetched with.
            response?.data?.forEach {
                it.searchName = searchName
            }
            authorizePhoneListLiveData.value = response
        }
    }
}

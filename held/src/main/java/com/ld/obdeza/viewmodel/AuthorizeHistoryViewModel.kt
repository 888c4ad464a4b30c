/*
 * Loads pages of authorization history records for the current user session and publishes them
 * through two LiveData streams: one carries the parsed page and one carries the load-more status
 * for a list adapter. Set historyUrl and make the base model available before calling loadData;
 * otherwise each call ends with a Complete status and a null page. The shared pagination state
 * decides whether a request is sent and supplies its page number and size.
 */
package com.ld.obdeza.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.obdeza.bean.AuthorizePageLimit
import com.ld.obdeza.model.AuthorizeRecordModel
import me.kang.engine.requestApi
import me.kang.engine.http.PaginationModel
import session.UserSession

class AuthorizeHistoryViewModel : BaseViewModel<AuthorizeRecordModel>() {

    // 设备授权页面 Url
    var historyUrl: String = ""

    val pageLimitLiveData: MutableLiveData<AuthorizePageLimit> by lazy { MutableLiveData<AuthorizePageLimit>() }

    val loadMoreStatusLiveData: MutableLiveData<LoadMoreStatus> by lazy { MutableLiveData<LoadMoreStatus>() }

    private val paginationModel: PaginationModel by lazy { PaginationModel() }

    /**
     * The guards run in a set order. The end-of-pages check comes first, so no Loading status is
     * posted once pagination is finished. The URL and model checks run after Loading is posted, so
     * each of them resets the status to Complete.
     */
    fun loadData() {
        if (paginationModel.isEnd()) {
            ServerManager.log("authorize-limit-page end!")
            return
        }

        loadMoreStatusLiveData.value = LoadMoreStatus.Loading

        if (historyUrl.isEmpty()) {
            loadMoreStatusLiveData.value = LoadMoreStatus.Complete
            pageLimitLiveData.value = null
            ServerManager.log("authorize-record history url is null")
            return
        }

        if (model == null) {
            loadMoreStatusLiveData.value = LoadMoreStatus.Complete
            pageLimitLiveData.value = null
            ServerManager.log("authorize-record history model is null")
            return
        }

        // The request sends uid, token, a fixed status value, and the current page and size. The
        // callback first sets Complete, then changes it to End only when a parsed page is present
        // and pagination reports its end. A failed parse publishes a null page.
        viewModelScope.requestApi(request = {
            val params = mapOf<String, Any>(
                "uid" to UserSession.current().uid,
                "token" to UserSession.current().token,
                "status" to 2,
                "size" to paginationModel.size,
                "current" to paginationModel.currentPage
            )
            model!!.getApiService().authorizeHistory(historyUrl, params)
        }, onResult = { result ->
            ServerManager.logWithTag(msg = "wtf?: ${result.getOrNull()}")
            loadMoreStatusLiveData.value = LoadMoreStatus.Complete

            val parsedResult = ApiResultParser.parseResult<AuthorizePageLimit>(result)
            if (parsedResult.isOk()) {
                // update loadMoreStatus
                parsedResult.data?.let {
                    // The page count from the response is stored before isEnd is read, so the End
                    // decision uses this response's total.
                    paginationModel.setPage(it.pages)
                    loadMoreStatusLiveData.value = if (paginationModel.isEnd()) LoadMoreStatus.End else LoadMoreStatus.Complete
                }
                // update page limit notify data
                pageLimitLiveData.value = parsedResult.data
            } else {
                // empty page
                pageLimitLiveData.value = null
            }
        })
    }
}

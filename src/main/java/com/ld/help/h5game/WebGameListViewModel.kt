/*
 * Loads the web game list one page at a time. loadMore either publishes End at once or marks
 * Loading and fetches the current page in viewModelScope, and handleGameListResult then updates
 * pagination and publishes the page and a final LoadState. gameRecords carries only the latest
 * page's records, so observers must append pages themselves rather than replace the list.
 * loadState moves from Loading to Complete, End or Fail.
 */
package com.ld.help.h5game

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.game.GameRecordBean
import app.coroutine.launchCatching
import app.state.LoadState
import app.log.ServiceLocator
import me.kang.engine.http.PaginationModel
import app.thread.ThreadUtils2
import app.util.ResponseMapper

class WebGameListViewModel : BaseViewModel2() {
    val gameRecords = MutableLiveData<List<GameRecordBean?>?>()
    val loadState = MutableLiveData<LoadState?>()
    val pagination: PaginationModel = PaginationModel()

    fun loadMore() {
        ServiceLocator.run {
            // Once pagination reports the end, no request is made and only End is published.
            if (pagination.isEnd) {
                logBusinessLdap("game list is end. ignore request")
                // setValue on the main thread, postValue from any other thread
                if (ThreadUtils2.isMainThread()) loadState.value = LoadState.End else loadState.postValue(LoadState.End)
            } else {
                if (ThreadUtils2.isMainThread()) loadState.value = LoadState.Loading else loadState.postValue(LoadState.Loading)
                launchCatching(
                    viewModelScope,
                    {
                        // The page size and current page number come from pagination; the trailing
                        // 0 is passed as it stands.
                        return@launchCatching getApiProvider().obtainGameApi()
                            .obtainGameList(pagination.size, pagination.currentPage, 0)
                    },
                    ::handleGameListResult
                )
            }
        }
    }

    private fun handleGameListResult(re: Result<*>) {
        // If the result maps to null (the token case), Fail is published so the load can be
        // retried.
        val wrapper = ResponseMapper.toWrapperDefault<LdDataPage<GameRecordBean?>?>(re)
        if (wrapper == null) {
            if (ThreadUtils2.isMainThread()) loadState.value = LoadState.Fail else loadState.postValue(LoadState.Fail)
            return
        }
        wrapper.run {
            if (isOk()) {
                val page = data
                // A successful response with null data publishes nothing, so loadState stays at
                // Loading.
                if (page == null) {
                    ServiceLocator.logBusinessLdap("wtf? game list status is ok, but data is empty")
                    return
                }
                // The page count from the response is stored first, because isEnd below is checked
                // against it.
                pagination.setPage(page.pages)
                val records = page.records
                if (ThreadUtils2.isMainThread()) gameRecords.value = records else gameRecords.postValue(records)
                // End is published instead of Complete so observers can stop asking for more
                // pages.
                if (pagination.isEnd) {
                    if (ThreadUtils2.isMainThread()) loadState.value = LoadState.End else loadState.postValue(LoadState.End)
                } else {
                    if (ThreadUtils2.isMainThread()) loadState.value = LoadState.Complete else loadState.postValue(LoadState.Complete)
                }
            } else {
                ServiceLocator.logBusinessLdap("wtf?, game list obtain fail, because:[$code, $msg]")
                if (ThreadUtils2.isMainThread()) loadState.value = LoadState.Fail else loadState.postValue(LoadState.Fail)
            }
        }
    }

}

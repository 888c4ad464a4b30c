/*
 * Loads a game record list one page at a time and publishes each page and a loading status through
 * two LiveData fields. loadGameList checks the shared pagination state and publishes Loading. It
 * then runs the API request in viewModelScope, and on success it stores the page total, publishes
 * the records and picks End or Complete. Any failed or unusable result publishes Fail. Every
 * LiveData write uses value on the main thread and postValue elsewhere, because LiveData only
 * allows setValue on the main thread.
 */
package com.ld.help.h5game

import util.ThreadChecker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.PaginationModel
import me.kang.engine.safeAsync

class WebGameViewModel : ArchViewModel() {
    /**
     * Holds only the most recently loaded page: each success replaces the value rather than
     * appending, so an observer must add the records to what it already shows.
     */
    val gameRecords: MutableLiveData<List<GameRecordBean>> = MutableLiveData()
    val loadMoreStatus: MutableLiveData<LoadMoreStatus> = MutableLiveData()

    /**
     * The only state kept between calls: its size and currentPage build each request, and isEnd
     * decides whether any further request is made.
     */
    private val pagination = PaginationModel()

    fun loadGameList() {
        // Once the end is reached, no request is sent, but End is published again so the observer
        // still gets a status for this call.
        if (pagination.isEnd()) {
            ServerManager.log("game list is end. ignore request")
            if (ThreadChecker.isMainThread()) {
                loadMoreStatus.value = LoadMoreStatus.End
            } else {
                loadMoreStatus.postValue(LoadMoreStatus.End)
            }
            return
        }

        // Loading is published before the request is started, so the observer sees it before any
        // result or Fail.
        if (ThreadChecker.isMainThread()) {
            loadMoreStatus.value = LoadMoreStatus.Loading
        } else {
            loadMoreStatus.postValue(LoadMoreStatus.Loading)
        }

        // Page size and current page are read when the request block runs; the page counter is
        // advanced by setPage once a page arrives.
        viewModelScope.safeAsync(block = {
            ServerManager.getInstance().obtainGameApi().obtainGameList(pagination.size, pagination.currentPage)
        }) {
            // A null result means nothing usable came back, and Fail is published.
            val wrapper = ApiResultParser.unwrapResult(it)
            if (wrapper == null) {
                if (ThreadChecker.isMainThread()) {
                    loadMoreStatus.value = LoadMoreStatus.Fail
                } else {
                    loadMoreStatus.postValue(LoadMoreStatus.Fail)
                }
                return@safeAsync
            }

            if (wrapper.isOk()) {
                val page = wrapper.data
                // An ok status with no data returns without publishing anything, so loadMoreStatus
                // stays at Loading.
                if (page == null) {
                    ServerManager.log("wtf? game list status is ok, but data is empty")
                    return@safeAsync
                }

                // Records the total page count and advances to the next page so isEnd() can tell
                // whether another page exists; this must happen before the End/Complete check below.
                pagination.setPage(page.pages)

                if (ThreadChecker.isMainThread()) {
                    gameRecords.value = page.records
                } else {
                    gameRecords.postValue(page.records)
                }

                if (pagination.isEnd()) {
                    if (ThreadChecker.isMainThread()) {
                        loadMoreStatus.value = LoadMoreStatus.End
                    } else {
                        loadMoreStatus.postValue(LoadMoreStatus.End)
                    }
                } else {
                    if (ThreadChecker.isMainThread()) {
                        loadMoreStatus.value = LoadMoreStatus.Complete
                    } else {
                        loadMoreStatus.postValue(LoadMoreStatus.Complete)
                    }
                }
            } else {
                // The pagination is not advanced on this path, so the next call asks for the same
                // page again.
                ServerManager.log("wtf?, game list obtain fail, because:[${wrapper.code}, ${wrapper.msg}]")

                if (ThreadChecker.isMainThread()) {
                    loadMoreStatus.value = LoadMoreStatus.Fail
                } else {
                    loadMoreStatus.postValue(LoadMoreStatus.Fail)
                }
            }
        }
    }
}

/*
 * Pages through authorization history from a server URL and tracks load-more state and page
 * position for a list screen. Callers set historyUrl before calling loadNextPage. Each call checks
 * the end flag, the URL and the model, then requests the current page with a fixed status of 2 and
 * publishes the page data. The lazily created holders are shared state: pagination decides when
 * loading stops, and loadState mirrors it for the UI.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import app.phone.DeviceBase
import app.util.ResponseMapper
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.obdeza.bean.AuthorizePageLimit
import login.LoginManager2
import me.kang.engine.http.PaginationModel

class AuthorizeHistoryViewModel : BaseViewModel<DeviceBase>() {

    var historyUrl: String = ""
    val loadState: Lazy<MutableLiveData<LoadState>> = lazy {
        MutableLiveData(LoadState.Complete)
    }
    val listData: Lazy<MutableLiveData<AuthorizePageLimit?>> = lazy {
        MutableLiveData()
    }
    val pagination: Lazy<PaginationModel> = lazy {
        me.kang.engine.http.PaginationModel()
    }

    fun loadStateData(): MutableLiveData<LoadState> = loadState.value

    fun paginationModel(): PaginationModel = pagination.value

    fun loadNextPage() {
        if (pagination.value.isEnd) {
            ServiceLocator.logBusinessLdap("authorize-limit-page end!")
            // The list is whole: load-more ends (the page's own answer had set it back to complete).
            loadState.value.setValue(LoadState.End)
            return
        }
        loadState.value.setValue(LoadState.Loading)
        // A missing URL or model resets the state to Complete and posts null, which clears the
        // Loading state set just above.
        if (historyUrl.isEmpty()) {
            loadState.value.setValue(LoadState.Complete)
            listData.value.setValue(null)
            ServiceLocator.logBusinessLdap("authorize-record history url is null")
            return
        }
        if (mModel == null) {
            loadState.value.setValue(LoadState.Complete)
            listData.value.setValue(null)
            ServiceLocator.logBusinessLdap("authorize-record history model is null")
            return
        }
        // The second lambda receives the request outcome as a Result, and ResponseMapper converts
        // it into an HTTP result.
        viewModelScope.launchCatching({
            val params = mapOf(
                "uid" to LoginManager2.getInstance().uid,
                "token" to LoginManager2.getInstance().token,
                "status" to 2,
                "size" to pagination.value.size,
                "current" to pagination.value.currentPage
            )
            mModel!!.homeService.authorizeHistory(historyUrl, params)
        }, { result ->
            ServiceLocator.logWithTag(null, "wtf?: ${result.getOrNull()}")
            loadState.value.setValue(LoadState.Complete)
            val httpResult: me.kang.engine.http.Result<AuthorizePageLimit?> = ResponseMapper.toHttpResult(result) as me.kang.engine.http.Result<AuthorizePageLimit?>
            if (httpResult.isOk) {
                httpResult.data?.let {
                    // The response's page count goes into pagination, whose isEnd then chooses End
                    // over Complete.
                    pagination.value.setPage(it.pages)
                    loadState.value.setValue(
                        if (pagination.value.isEnd) LoadState.End else LoadState.Complete
                    )
                }
                listData.value.setValue(httpResult.data)
            } else {
                // A failed response posts null and leaves loadState at Complete.
                listData.value.setValue(null)
            }

        })
    }
}

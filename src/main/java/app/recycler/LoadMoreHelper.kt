/*
 * Drives a load-more footer row for a BaseQuickAdapter. It tracks whether another page exists and
 * the current load status, and it fires the listener when binding nears the list end. It also
 * keeps the footer in sync through adapter notifications. tryLoadMore is the automatic path, gated
 * by canLoadMore and autoLoadMore, while loadMore forces a load. The host reports results through
 * loadMoreComplete, loadMoreEnd or loadMoreFail, and each is ignored unless canLoadMore holds.
 */
package app.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.LoadMoreListenerImp
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import kotlin.jvm.JvmOverloads

class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) : LoadMoreListenerImp {
    companion object {
        /**
         * Wait before reading the visible positions after a completed load.
         */
        private const val FILL_SCREEN_CHECK_DELAY_MS = 50L
    }

    var autoLoadMore = true
    var showEndView = false
    var hasNextPage = false
        private set // written through setHasNextPage, which also updates the footer row
    /**
     * While true, checkIfFillsScreen returns at once and leaves autoLoadMore unchanged.
     */
    var isPaused = true
    var loadMoreStatus = LoadState.Complete
    var loadMoreListener: OnLoadMoreListener? = null

    val loadMoreEnabled = true
    val preloadCount = 1

    fun checkIfFillsScreen() {
        if (isPaused) return
        // Auto-load stays off until a delayed check finds the list overflows the screen; with no
        // RecyclerView or layout manager it stays off.
        autoLoadMore = false
        val recyclerView = adapter.recyclerViewOrNull ?: return
        val layoutManager = recyclerView.layoutManager ?: return

        when (layoutManager) {
            is LinearLayoutManager -> {
                recyclerView.postDelayed({
                    // 列表内容超出一屏时才开启自动加载
                    if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 != adapter.itemCount ||
                        layoutManager.findFirstCompletelyVisibleItemPosition() != 0) {
                        autoLoadMore = true
                    }
                }, FILL_SCREEN_CHECK_DELAY_MS)
            }
            is StaggeredGridLayoutManager -> {
                recyclerView.postDelayed({
                    val lastVisiblePositions =
                        layoutManager.findLastCompletelyVisibleItemPositions(null)
                    // An empty positions array skips the check, leaving auto-load off.
                    val lastVisiblePos = lastVisiblePositions.maxOrNull() ?: return@postDelayed
                    if (lastVisiblePos + 1 != adapter.itemCount) {
                        autoLoadMore = true
                    }
                }, FILL_SCREEN_CHECK_DELAY_MS)
            }
        }
    }

    fun getLoadMoreViewPosition(): Int {
        // Example: a header, 10 data rows and a footer give 1+10+1 = 12; with an empty view
        // showing, the result is -1.
        return if (adapter.hasEmptyView()) -1 else (if (adapter.hasHeaderLayout()) 1 else 0) + (adapter.data.size + if (adapter.hasFooterLayout()) 1 else 0)
    }

    fun canLoadMore(): Boolean {
        // The footer row is shown only while this holds; after loadMoreEnd(true) it is false.
        return loadMoreListener != null &&
                hasNextPage &&
                (loadMoreStatus != LoadState.End || !showEndView) &&
                adapter.data.isNotEmpty()
    }

    fun tryLoadMore(position: Int) {
        // With an item count of 12 and preloadCount 1, binding position 11 or later qualifies.
        if (loadMoreEnabled &&
            canLoadMore() &&
            position >= adapter.getItemCount() - preloadCount &&
            loadMoreStatus == LoadState.Complete &&
            loadMoreStatus != LoadState.Loading &&
            autoLoadMore) {
            // Loading is set before the callback, so further binds don't fire again until a result
            // is reported.
            loadMoreStatus = LoadState.Loading
            val recyclerView = adapter.recyclerViewOrNull
            if (recyclerView != null) {
                // Posting defers the callback to a later main-loop message instead of running it
                // inside the current call.
                recyclerView.post { loadMoreListener?.onLoadMore() }
            } else {
                loadMoreListener?.onLoadMore()
            }
        }
    }

    fun loadMoreComplete() {
        if (!canLoadMore()) return
        loadMoreStatus = LoadState.Complete
        adapter.notifyItemChanged(getLoadMoreViewPosition())
        // Re-checks whether the new content fills the screen before auto-load resumes.
        checkIfFillsScreen()
    }

    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!canLoadMore()) return
        // When gone is true, the footer row is removed and later guarded calls are ignored while
        // the status stays End.
        showEndView = gone
        loadMoreStatus = LoadState.End
        if (gone) {
            adapter.notifyItemRemoved(getLoadMoreViewPosition())
        } else {
            adapter.notifyItemChanged(getLoadMoreViewPosition())
        }
    }

    fun loadMoreFail() {
        if (!canLoadMore()) return
        loadMoreStatus = LoadState.Fail
        adapter.notifyItemChanged(getLoadMoreViewPosition())
    }

    fun loadMore() {
        // Forced load: skips canLoadMore and autoLoadMore and refuses only while already loading.
        if (loadMoreStatus == LoadState.Loading) return
        loadMoreStatus = LoadState.Loading
        adapter.notifyItemChanged(getLoadMoreViewPosition())
        loadMoreStatus = LoadState.Loading
        val recyclerView = adapter.recyclerViewOrNull
        if (recyclerView != null) {
            recyclerView.post { loadMoreListener?.onLoadMore() }
        } else {
            loadMoreListener?.onLoadMore()
        }
    }

    fun setHasNextPage(hasNextPage: Boolean) {
        // Footer visibility before and after the change decides between insert, remove or nothing.
        val oldCanLoadMore = canLoadMore()
        this.hasNextPage = hasNextPage
        val newCanLoadMore = canLoadMore()

        when {
            oldCanLoadMore && !newCanLoadMore -> adapter.notifyItemRemoved(getLoadMoreViewPosition())
            !oldCanLoadMore && newCanLoadMore -> {
                // A newly shown footer starts from Complete so that tryLoadMore can fire.
                loadMoreStatus = LoadState.Complete
                adapter.notifyItemInserted(getLoadMoreViewPosition())
            }
        }
    }

    override fun setOnLoadMoreListener(listener: OnLoadMoreListener?) {
        loadMoreListener = listener
        // Registering a listener assumes a next page, which inserts the footer when data is
        // non-empty.
        setHasNextPage(true)
    }

}

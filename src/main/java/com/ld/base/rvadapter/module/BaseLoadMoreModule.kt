package com.ld.base.rvadapter.module

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ld.base.databinding.BrvahQuickViewLoadMoreBinding
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.LoadMoreListenerImp
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.base.rvadapter.loadmore.LoadMoreStatus
import com.ld.base.rvadapter.viewholder.BaseViewHolder

/**
 * 加载更多模块
 *
 * 列表末尾显示一个加载更多的 item（布局 brvah_quick_view_load_more），滚动到距末尾
 * [preLoadNumber] 条以内时自动回调 [OnLoadMoreListener]。
 */
open class BaseLoadMoreModule(private val baseQuickAdapter: BaseQuickAdapter<*, *>) : LoadMoreListenerImp {

    private var mLoadMoreListener: OnLoadMoreListener? = null
    private var mNextLoadEnable = true

    var loadMoreStatus = LoadMoreStatus.Complete
        private set

    /** 加载到底后是否隐藏加载更多的 item */
    var isLoadEndMoreGone: Boolean = false
        private set

    /** 是否自动加载，false 时需点击加载更多的 item 才加载 */
    var isAutoLoadMore = true

    /** 加载失败时点击加载更多的 item 是否重新加载 */
    var enableLoadMoreEndClick = false

    /**
     * 不足一屏时是否也触发加载更多；为 false 时，数据不满一屏会关闭加载更多
     */
    var isEnableLoadMoreIfNotFullPage = true

    /** 预加载，距列表末尾多少条时开始加载，不小于 1 */
    var preLoadNumber = 1
        set(value) {
            if (value > 1) {
                field = value
            }
        }

    /** 是否正在加载 */
    val isLoading: Boolean
        get() = loadMoreStatus == LoadMoreStatus.Loading

    /** 加载更多 item 在 adapter 中的位置，没有时为 -1 */
    val loadMoreViewPosition: Int
        get() {
            if (baseQuickAdapter.hasEmptyView()) return -1
            return baseQuickAdapter.let {
                it.headerLayoutCount + it.data.size + it.footerLayoutCount
            }
        }

    /** 是否打开了加载更多 */
    var isEnableLoadMore = false
        set(value) {
            val oldHasLoadMore = hasLoadMoreView()
            field = value
            val newHasLoadMore = hasLoadMoreView()

            if (oldHasLoadMore) {
                if (!newHasLoadMore) {
                    baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition)
                }
            } else {
                if (newHasLoadMore) {
                    loadMoreStatus = LoadMoreStatus.Complete
                    baseQuickAdapter.notifyItemInserted(loadMoreViewPosition)
                }
            }
        }

    /**
     * 创建加载更多的 item 视图
     */
    open fun createView(parent: ViewGroup): View {
        return BrvahQuickViewLoadMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    }

    /**
     * 加载失败时点击重新加载；非自动加载时点击完成状态的 item 开始加载
     */
    internal fun setupViewHolder(viewHolder: BaseViewHolder) {
        viewHolder.itemView.setOnClickListener {
            if (loadMoreStatus == LoadMoreStatus.Fail) {
                loadMoreToLoading()
            } else if (loadMoreStatus == LoadMoreStatus.Complete) {
                loadMoreToLoading()
            } else if (enableLoadMoreEndClick && loadMoreStatus == LoadMoreStatus.End) {
                loadMoreToLoading()
            }
        }
    }

    /**
     * 按状态显示加载中、加载完成、加载失败或已到底的视图
     */
    open fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) {
        val binding = BrvahQuickViewLoadMoreBinding.bind(holder.itemView)
        binding.loadingView.visibility = if (loadMoreStatus == LoadMoreStatus.Loading) View.VISIBLE else View.GONE
        binding.loadCompleteView.visibility = if (loadMoreStatus == LoadMoreStatus.Complete) View.VISIBLE else View.GONE
        binding.loadFailView.visibility = if (loadMoreStatus == LoadMoreStatus.Fail) View.VISIBLE else View.GONE
        binding.loadEndView.visibility = if (loadMoreStatus == LoadMoreStatus.End) View.VISIBLE else View.GONE
    }

    /**
     * 在 onBindViewHolder 中调用，滚动到预加载位置时触发加载
     */
    internal fun autoLoadMore(position: Int) {
        if (!isAutoLoadMore) {
            return
        }
        if (!hasLoadMoreView()) {
            return
        }
        if (position < baseQuickAdapter.itemCount - preLoadNumber) {
            return
        }
        if (loadMoreStatus != LoadMoreStatus.Complete) {
            return
        }
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        if (!mNextLoadEnable) {
            return
        }

        invokeLoadMoreListener()
    }

    /**
     * 回调在 RecyclerView 的下一帧执行，避免在 onBindViewHolder 中修改数据
     */
    private fun invokeLoadMoreListener() {
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.recyclerViewOrNull?.let {
            it.post { mLoadMoreListener?.onLoadMore() }
        } ?: mLoadMoreListener?.onLoadMore()
    }

    /**
     * 数据不满一屏时关闭加载更多（[isEnableLoadMoreIfNotFullPage] 为 false 时生效）
     */
    fun checkDisableLoadMoreIfNotFullPage() {
        if (isEnableLoadMoreIfNotFullPage) {
            return
        }
        // 先关闭，满一屏后再打开
        mNextLoadEnable = false
        val recyclerView = baseQuickAdapter.recyclerViewOrNull ?: return
        val manager = recyclerView.layoutManager ?: return
        if (manager is LinearLayoutManager) {
            recyclerView.postDelayed({
                if (isFullScreen(manager)) {
                    mNextLoadEnable = true
                }
            }, 50)
        } else if (manager is StaggeredGridLayoutManager) {
            recyclerView.postDelayed({
                val positions = IntArray(manager.spanCount)
                manager.findLastCompletelyVisibleItemPositions(positions)
                val pos = getTheBiggestNumber(positions) + 1
                if (pos != baseQuickAdapter.itemCount) {
                    mNextLoadEnable = true
                }
            }, 50)
        }
    }

    private fun isFullScreen(llm: LinearLayoutManager): Boolean {
        return (llm.findLastCompletelyVisibleItemPosition() + 1) != baseQuickAdapter.itemCount ||
                llm.findFirstCompletelyVisibleItemPosition() != 0
    }

    private fun getTheBiggestNumber(numbers: IntArray?): Int {
        var tmp = -1
        if (numbers == null || numbers.isEmpty()) {
            return tmp
        }
        for (num in numbers) {
            if (num > tmp) {
                tmp = num
            }
        }
        return tmp
    }

    /**
     * 是否显示加载更多的 item
     */
    fun hasLoadMoreView(): Boolean {
        if (mLoadMoreListener == null || !isEnableLoadMore) {
            return false
        }
        if (loadMoreStatus == LoadMoreStatus.End && isLoadEndMoreGone) {
            return false
        }
        return baseQuickAdapter.data.isNotEmpty()
    }

    /**
     * 加载到底
     *
     * @param gone 是否隐藏加载更多的 item
     */
    @JvmOverloads
    fun loadMoreEnd(gone: Boolean = false) {
        if (!hasLoadMoreView()) {
            return
        }
        isLoadEndMoreGone = gone
        loadMoreStatus = LoadMoreStatus.End

        if (gone) {
            baseQuickAdapter.notifyItemRemoved(loadMoreViewPosition)
        } else {
            baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
        }
    }

    /**
     * 本次加载完成
     */
    fun loadMoreComplete() {
        if (!hasLoadMoreView()) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Complete
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
        checkDisableLoadMoreIfNotFullPage()
    }

    /**
     * 本次加载失败，点击加载更多的 item 可重试
     */
    fun loadMoreFail() {
        if (!hasLoadMoreView()) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Fail
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
    }

    /**
     * 手动进入加载中状态并回调加载
     */
    fun loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        baseQuickAdapter.notifyItemChanged(loadMoreViewPosition)
        invokeLoadMoreListener()
    }

    /**
     * 重置为可加载状态（重新打开加载更多，状态为完成）；没有设置监听时不处理
     */
    fun resetLoadMore() {
        if (mLoadMoreListener != null) {
            isEnableLoadMore = true
            loadMoreStatus = LoadMoreStatus.Complete
        }
    }

    /**
     * 数据整体替换时调用
     */
    internal fun reset() {
        resetLoadMore()
    }

    /**
     * 设置监听即打开加载更多
     */
    override fun setOnLoadMoreListener(loadMoreListener: OnLoadMoreListener?) {
        this.mLoadMoreListener = loadMoreListener
        isEnableLoadMore = true
    }
}

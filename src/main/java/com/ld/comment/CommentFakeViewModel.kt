/*
 * Lifecycle observer holding comment-list state for a host: a PaginationModel, LiveData for load
 * state and comment data, and a value built lazily by LazyValueFactory(6). Its lifecycle work is
 * tracking creation through created and detaching itself on destroy; the other overrides just call
 * super.
 */
package com.ld.comment

import app.actions.LazyValueFactory
import app.state.LoadState
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import me.kang.engine.http.PaginationModel

/**
 * description: 评论viewModel, 监听宿主生命周期
 */
@Deprecated("内部逻辑没有测试, 具体需要参考文章详情的 viewModel 使用")
class CommentFakeViewModel : DefaultLifecycleObserver {

    //是否已经介入声明周期
    var active: Boolean = false
    //是否已经创建
    var created: Boolean = false
    //延迟初始化的值
    val lazyValue by lazy(LazyValueFactory(6))
    //分页
    val pagination = PaginationModel()
    //加载状态数据
    val pageLiveData = MutableLiveData<LoadState>()
    //评论数据
    val commentLiveData = MutableLiveData<CommentBean>()

    var lifecycleOwner: LifecycleOwner? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        created = true
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        created = false
        // Removing itself here makes the destroyed owner's lifecycle drop its reference to this
        // observer, so no further callbacks arrive.
        owner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}

/*
 * Adapts one wrapped target to several listener interfaces at once: an RxJava consumer and
 * flat-map function, a drag-position listener and a load-more listener. Each callback casts target
 * to the one type it needs, so a relay must wrap an object matching the interface it is registered
 * as, or that callback throws ClassCastException. The load-more path reads the fragment's view
 * model, advances its page and launches a fetch, or fires an end signal when no pages remain.
 */
package com.ld.obdeza.service

import androidx.lifecycle.viewModelScope
import app.config.KeyValueStore
import app.devicelist.FetchPhoneListCoroutine
import app.devicelist.PhoneListViewModel
import app.device4.LastUpdateHolder
import app.sync.preview.DispatchSupplier
import com.blankj.utilcode.util.GsonUtils
import com.ld.base.rvadapter.listener.OnLoadMoreListener
import com.ld.common.bean.DragFloatBean
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.fragment.PushFilesFragment
import com.ld.obdeza.view.DragFloatActionButton
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.launch
import pay.input.ConsumeDeleteAction

/**
 * One listener object whose callbacks act on the wrapped target.
 */
class CallbackRelay(val target: Any) :
    Function<Any, ObservableSource<*>>,
    Consumer<Any>,
    DragFloatActionButton.DragChangeListener,
    OnLoadMoreListener {

    override fun accept(value: Any) {
        (target as ConsumeDeleteAction).invoke(value)
    }

    override fun apply(t: Any): ObservableSource<*> =
        HWFactory.startUploadFile(target as HWFactory, t as UploadFileInfo)

    override fun onDragChange(x: Float, y: Float) {
        // The update time is stamped first, then the drag position is stored as JSON under a fixed
        // key.
        LastUpdateHolder.lastUpdateTime = System.currentTimeMillis()
        KeyValueStore.getInstance().putString("drag_orientation_landscape", GsonUtils.toJson(DragFloatBean(x, y)))
    }

    override fun onLoadMore() {
        val fragment = target as PushFilesFragment
        val viewModel = fragment.mViewModel as PhoneListViewModel
        val end = DispatchSupplier(fragment, 5)
        // Nothing happens while no page data has loaded yet.
        val data = viewModel.phoneListLiveData.value?.data ?: return
        // Load the next page while there is one, otherwise signal the end
        if (viewModel.currentPage < data.pages) {
            // Incremented before the fetch is launched; with currentPage 2 and pages 3 it becomes
            // 3, and the next call at 3 fires the end signal instead.
            viewModel.currentPage++
            viewModel.viewModelScope.launch { FetchPhoneListCoroutine(viewModel).execute() }
            return
        }
        end.invoke()
    }
}

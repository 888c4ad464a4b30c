package com.brireria.cloudphonenet.ui.recall

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity2
import event.EventCenter
import log.logBusiness
import app.dispatch2.RecallViewModel
import screen.addStatusBarPadding
import app.util.DialogUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cph.gl.R
import com.ld.cph.gl.databinding.ActRecallBinding

import kotlin.LazyThreadSafetyMode

@Route(path = "/module_main/recall")
class RecallActivity : BaseActivity2<ActRecallBinding, RecallViewModel>(ActRecallBinding::inflate) {
    override val immersionTitleBar: View get() = mBinding.recallClTitleBar
    private var scrollOffset: Int = 0
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { RecallAdapter() }

    //变化的范围
    private val fadeDistance = 150
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The offset is a running total of dy values, so it tracks distance from the top only
            // if no scroll events are missed.
            scrollOffset += dy
            // 计算透明度（alpha从1开始递减到0）
            val alpha = maxOf(0f, minOf(1f, (fadeDistance - scrollOffset).toFloat() / fadeDistance))

            // Inverted, so the body starts transparent at the top and becomes opaque over the
            // first 150 px.
            val realAlpha = 1 - alpha
            logBusiness(null, "dy:$scrollOffset, alpha:${realAlpha}")
            mBinding.bodyLayout.alpha = realAlpha
        }
    }


    /**
     * Created on first use in afterViewReady; the loading flag is passed to the list observer
     * below.
     */
    private val loadingPopup by lazy(LazyThreadSafetyMode.NONE) {
        showSmallLoading(false)
    }


    override fun initView() {
        super.initView()
        //设置状态栏高度的padding
        addStatusBarPadding(mBinding.bodyLayout)
        val recycleView = mBinding.recyclerView
        recycleView.layoutManager = LinearLayoutManager(recycleView.context, RecyclerView.VERTICAL, false)
        recycleView.adapter = adapter
        mBinding.recyclerView.addOnScrollListener(scrollListener)
        viewModel.recallListData.observe(this, loadListLitener(
            onSuccess = {
                adapter.setList(it)
            },
            isHideNormalLoading = false
        ))

        viewModel.buyResult.observe(this) { message ->
            showMessageDialog(message)
        }
        // A purchase event from elsewhere reloads the list so prices and availability stay
        // current.
        LiveEventBus.get<Any>("key_recall_buy").observe(this) {
            fetchRecallList()
        }
        // Event 11 also reloads the list; the disposable ties the subscription to this screen's
        // lifetime.
        val subscriber = EventCenter.subscribe(11)
        subscriber.onEvent = { fetchRecallList() }
        subscriber.onError = {}
        addDisposable(subscriber.register())

        mBinding.backButton.setOnClickListener { finish() }
    }

    fun showMessageDialog(message: String?) {
        DialogUtils.showSelectDialog(
            title = getString(R.string.balance_not_enough),
            message = message,
            "",
            getString(R.string.user_confirm),
            onDismissAction = {}
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener captures mBinding, so it is detached when the screen is destroyed.
        mBinding.recyclerView.clearOnScrollListeners()
    }

    override fun afterViewReady() {
        super.afterViewReady()
        loadingPopup.show()
        fetchRecallList()
    }


    private fun fetchRecallList() {
        viewModel.getRecallList()
    }
}

/*
 * Lists recall packages and takes the user through buying one. afterViewReady shows a loading
 * popup and fetches the list, and the recallListData observer fills the adapter. A RecallBody
 * posted on key_recall_buy places an order. The buyResult observer then sends it to the payment
 * methods or the wallet, or shows the server message. The payment events check the order and, once
 * it is paid, post on EventCenter channel 11 and close the page. Channel 11 also refetches the
 * list. Scrolling fades in the selected header bar.
 */
package com.brireria.cloudphonenet.ui.recall

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.BaseActivity2
import event.EventCenter
import log.logBusiness
import app.dispatch2.RecallViewModel
import app.dispatch2.buyRecall
import app.dispatch2.getRecallList
import app.dispatch.PayScene
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.bean.ConsumeTranscationBean
import login.LoginManager2
import com.ld.obdeza.pop.PopPaymentMethod
import screen.addStatusBarPadding
import app.util.DialogUtils
import app.log.ServiceLocator

import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.cph.gl.R
import com.ld.cph.gl.databinding.ActRecallBinding

import kotlin.LazyThreadSafetyMode

@Route(path = "/module_main/recall")
class RecallActivity : BaseActivity2<ActRecallBinding, RecallViewModel>(ActRecallBinding::inflate) {
    override fun getImmersionTitleBar(): View = binding.clBackNormal
    /**
     * Sum of every dy since the page opened, in pixels; it is never reset, so it tracks the list's
     * scroll position.
     */
    private var scrollOffset: Int = 0
    /**
     * NONE skips locking, which holds as long as the adapter is only read on the main thread.
     */
    val recallAdapterLazy = lazy(LazyThreadSafetyMode.NONE) { RecallAdapter() }
    private val adapter by recallAdapterLazy

    //变化的范围
    private val fadeDistance = 150
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrollOffset += dy
            // 计算透明度（alpha从1开始递减到0）
            val alpha = maxOf(0f, minOf(1f, (fadeDistance - scrollOffset).toFloat() / fadeDistance))

            // Worked values: offset 0 gives alpha 1 and header alpha 0; offset 75 gives 0.5 and
            // 0.5; offset 150 or more gives 0 and 1, so the header is fully shown.
            val realAlpha = 1 - alpha
            logBusiness("dy:$scrollOffset, alpha:${realAlpha}")
            binding.clBackSelect.alpha = realAlpha
        }
    }


    /**
     * Built on its first read, in afterViewReady.
     */
    val loadingPopupLazy = lazy(LazyThreadSafetyMode.NONE) {
        showSmallLoading(false)
    }
    val loadingPopup by loadingPopupLazy


    override fun initView() {
        super.initView()
        //设置状态栏高度的padding
        addStatusBarPadding(binding.clBackSelect)
        val recycleView = binding.rvList
        recycleView.layoutManager = LinearLayoutManager(recycleView.context, RecyclerView.VERTICAL, false)
        recycleView.adapter = adapter
        binding.rvList.addOnScrollListener(scrollListener)
        // Null entries are dropped before the list reaches the adapter.
        viewModel.recallListData.value.observe(this, loadListLitener(
            onSuccess = {
                adapter.setList(it?.filterNotNull())
            },
            isHideNormalLoading = false
        ))

        viewModel.buyResult.value.observe(this) { result ->
            val order = result?.data as? ObdeZaPayBean
            // A placed order is paid as the shop's are: a combined one goes on to the payment methods
            // for what the balance lacks, another is paid from the wallet.
            if (result?.isOk == true && order != null) {
                if (order.isCombineMode) {
                    PopPaymentMethod.showPop(this, this, order, PayScene.PURCHASE)
                } else {
                    ServiceLocator.ldPayServer.normalWalletPay(order)
                }
                return@observe
            }
            // Reached when the result is not ok or its data is not an ObdeZaPayBean; a null
            // message gives empty dialog content.
            showMessageDialog(result?.msg)
        }
        // Pay on the payment methods opens the web cashier for the rest; back on the page, the
        // order-status check reports the purchase.
        ServiceLocator.eventServer.observeEvent(this, "event_third_pay", PaymentConfirmBean::class.java) { model ->
            model ?: return@observeEvent
            // A non-numeric orderId is sent as -1, and a null status counts as unpaid (false).
            ServiceLocator.ldPayServer.launchOtherPay(this, this, model.cashierUrl!!) {
                val result = ServiceLocator.getApiProvider().obtainWalletApi().checkOrderStatus(
                    LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken(), model.orderId.toIntOrNull() ?: -1)
                ConsumeTranscationBean("", model.productName ?: "", "", model.orderId, result.data ?: false)
            }
        }
        // The payment's result reports the purchase.
        ServiceLocator.eventServer.observeEvent(this, "event_pay_status", Boolean::class.java) { paid ->
            if (paid == true) {
                showToastRes(R.string.payment_successful)
                // This page subscribes to channel 11 itself, so this post also triggers a refetch
                // just before the page closes.
                EventCenter.getInstance().post(11, 2)
                finish()
            }
        }
        // Buy now on the package row (RecallBodyBinder) places the recall order.
        LiveEventBus.get("key_recall_buy", RecallBody::class.java).observe(this) {
            viewModel.buyRecall(it)
        }
        // Same key without a type, so every buy post also refetches the list.
        LiveEventBus.get<Any>("key_recall_buy").observe(this) {
            fetchRecallList()
        }
        val subscriber = EventCenter.subscribe(11)
        subscriber.onEvent = { fetchRecallList() }
        subscriber.onError = {}
        // The registration is handed to addDisposable, so the subscription's lifetime follows the
        // activity's.
        addDisposable(subscriber.register())

        binding.ivBackSelect.setOnClickListener { finish() }
    }

    /**
     * Shows the message under the balance-not-enough title with a single confirm button whose
     * callback does nothing.
     */
    fun showMessageDialog(message: String?) {
        DialogUtils.showSelectDialog(
            title = getString(R.string.balance_not_enough),
            content = message ?: "",
            "",
            getString(R.string.user_confirm),
            callback = {}
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener captures the binding, so it is detached when the screen is destroyed.
        binding.rvList.clearOnScrollListeners()
    }

    override fun afterViewReady() {
        super.afterViewReady()
        loadingPopup.show()
        fetchRecallList()
    }


    private fun fetchRecallList() {
        viewModel.getRecallList()
    }

    companion object {
        /** Value 0 read by the lazy factories before they build this page's adapter. */
        const val NONE = 0
    }
}

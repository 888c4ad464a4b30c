/*
 * Result screen whose views come from ExchangeSuccessActivityFactory. On setup it registers itself
 * as the click handler for three buttons and posts a signal on the event bus. Each click either
 * just closes the screen or opens ExchangeSelectActivity first and then closes.
 */
package com.ld.welfare.exchange

import android.view.View
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import app.config2.EmptyWelfareViewModel
import app.coroutine.setOnClickListeners
import app.ui.ExchangeSuccessActivityBinding
import com.blankj.utilcode.util.ActivityUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ExchangeSuccessActivity :
    BaseActivity2<ExchangeSuccessActivityBinding, EmptyWelfareViewModel>(
        ExchangeSuccessActivityFactory,
    ),
    View.OnClickListener {
    override fun getImmersionTitleBar(): View {
        return binding.exchangeSuccessBar
    }

    override fun initView() {
        super.initView()

        setOnClickListeners(
            this,
            binding.ivWelExcSuccessBack,
            binding.tvExchangeAgain,
            binding.tvExchangeGoHome,
        )

        // Posts a null payload, so subscribers to this key receive only the signal itself; it
        // fires again on every initView.
        LiveEventBus.get<Any?>("event_exc_exchange_complete").post(null)
    }

    override fun onClick(v: View) {
        ClickDebounceUtils.disableBriefly(v)

        // Views are compared by reference, so a view not in this chain only gets the debounce
        // call.
        if (v == binding.ivWelExcSuccessBack) {
            finish()
        } else if (v == binding.tvExchangeAgain) {
            finish()
        } else if (v == binding.tvExchangeGoHome) {
            ActivityUtils.startActivity(ExchangeSelectActivity::class.java)
            finish()
        }
    }
}

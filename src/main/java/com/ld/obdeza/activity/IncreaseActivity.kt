/*
 * Shows one authorized device, read from the intent extra "yun_phone_increase_record", together
 * with a counter whose maximum is derived from the record's times. initData stores the record in
 * the view model and fills the views. initView sets the title and back button, and
 * initViewObservable wires the submit button and observes mViewModel.apiResult. A missing record
 * gives card type 0 and the hint "ID null".
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.obdeza.databinding.ActObdeZaIncreaseBinding
import app.devicelist.PhoneAuthorizeViewModel
import app.dispatch.ActionCallback
import app.listener.ClickDispatcherB9
import app.listener.SafeClickListener
import app.util.CardTypeFormatter

/**
 * <pre>
 * 类说明：模块_虚拟机_增加时长
 * </pre>
 */
@Route(path = "/module_phone/increase")
class IncreaseActivity : ViewBindingActivity<PhoneAuthorizeViewModel, ActObdeZaIncreaseBinding>(ActObdeZaIncreaseBinding::inflate) {
    companion object {
        /**
         * This is the fallback card type when the record or its cardType is null.
         */
        const val DEFAULT_INT = 0
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initData() {
        // This is null when the extra is absent, so every later read goes through safe calls.
        val authorizeRsp = intent?.getParcelableExtra<AuthorizePhoneRsp>("yun_phone_increase_record")
        mViewModel.authorizeRsp = authorizeRsp
        val cardType = authorizeRsp?.cardType ?: DEFAULT_INT
        mBinding.run {
            CardTypeFormatter.setCardTypeIcon(selectDescIcon, cardType)
            deviceIdText.hint = "ID ${authorizeRsp?.deviceId}"
            recipientAccountText.text = authorizeRsp?.uid
            confirmAccountText.text = authorizeRsp?.uid
            typeNameText.text = authorizeRsp?.alias
            // The maximum is 0 when either time string is null or empty. Otherwise the millisecond
            // difference between expireTime and endTime is divided into whole hours, truncating,
            // and 1 is added. For example, a gap of 5.5 hours is 19,800,000 ms, which becomes 5,
            // giving 6.
            adderView.setMaxValue(
                    if (mViewModel.authorizeRsp?.expireTime.isNullOrEmpty() || mViewModel.authorizeRsp?.endTime.isNullOrEmpty())
                        DEFAULT_INT
                    else {
                        val dateLeaveSeconds = TimeUtils.string2Millis(mViewModel.authorizeRsp?.expireTime ?: "") -
                                TimeUtils.string2Millis(mViewModel.authorizeRsp?.endTime ?: "")
                        (dateLeaveSeconds / 1000 / 60 / 60).toInt() + 1
                    }
            )
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.run {
            setTitle(getString(R.string.share_increase_duration))
            addLeftBackImageButton().setOnClickListener(SafeClickListener(this@IncreaseActivity, 5))
        }

    }

    override fun initViewObservable() {
        mBinding.shareNowButton.setOnClickListener(ClickDispatcherB9(this@IncreaseActivity, 3))
        // Each apiResult value is forwarded to ActionCallback's invoke, tied to this activity's
        // lifecycle.
        mViewModel.apiResult.observe(this, Observer(ActionCallback(this, 1)::invoke))
    }
}

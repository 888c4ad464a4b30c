package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.TransferResultBean
import com.ld.obdeza.databinding.ActTransferResultBinding
import event.EventCenter
import app.callbacks2.ContactServiceClickListener
import app.devicelist.TransferResultViewModel

/**
 * 转移结果
 */
@Route(path = "/module_phone/transfer_result")
class TransferResultActivity :
    ViewBindingActivity<TransferResultViewModel, ActTransferResultBinding>(TransferResultBindingFactory) {
    override fun getImmersionTitleBar(): View = mBinding.topBar

    /**
     * Both events are posted on every close: the back button, the home button, or a direct call to
     * finish.
     */
    override fun finish() {
        super.finish()
        EventCenter.getInstance().post(11, 0)
        EventCenter.getInstance().post(44, 0)
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            topBar.setTitle(getString(R.string.trans_transfer_result))
            topBar.addLeftBackImageButton().setOnClickListener { finish() }
            flFacebook.setOnClickListener(ContactServiceClickListener())
            // Without this extra, the icon, texts and home button keep their layout defaults. The
            // home button then has no listener.
            intent.getParcelableExtra<TransferResultBean?>("key_transfer_result")?.let { bean ->
                icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@TransferResultActivity,
                        if (bean.code == 0) R.mipmap.ic_transfer_suc else R.mipmap.ic_transfer_error
                    )
                )
                tvResult.text = getString(if (bean.code == 0) R.string.transfer_succeed
                else R.string.transfer_failed)
                // On success the message gets a leading space. On failure it is shown as given.
                des.text =
                    if (bean.code == 0) " ${bean.data}"
                    else bean.data
                // The single-number view is shown only for code 0.
                if (bean.code == 0) {
                    tvSingleNumber.visibility = View.VISIBLE
                } else {
                    tvSingleNumber.visibility = View.GONE
                }
                toHome.setOnClickListener {
                    finish()
                }
            }
        }
    }

    override fun initViewObservable() {

    }


}

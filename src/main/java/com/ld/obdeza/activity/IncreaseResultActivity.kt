/*
 * Shows the result of an increase request that arrives in the launching intent, with a success or
 * failure title, subtitle and icon, and a back button that closes the screen. The view tree comes
 * from IncreaseResultBindingInflater. The parsed response is kept on the ResponseViewModel rather
 * than in a field of the activity. Two more views get click handlers built from this activity and
 * fixed integer arguments.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.devicelist.ResponseViewModel
import app.dispatch.ActionClickRouter2
import app.dispatch.ClickDispatcher4
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.network.entity.ApiResponse
import ui.binding3.LinearTopBarBinding

@Route(path = "/module_phone/increase_result")
class IncreaseResultActivity :
    ViewBindingActivity<ResponseViewModel, LinearTopBarBinding>(IncreaseResultBindingInflater) {

    /**
     * Hands the base class the top bar as the view it uses for the immersive title bar.
     */
    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.run {
            setTitle(getString(R.string.share_increase_duration))

            addLeftBackImageButton().setOnClickListener {
                finish()
            }
        }
    }

    override fun initData() {
        // The safe cast leaves response null when the extra is absent or is not an ApiResponse.
        // Because of type erasure, the Any type argument is never checked.
        mViewModel.response =
            intent.getSerializableExtra("bean_increase_result") as? ApiResponse<Any>
        // Comparing with true sends both a null response and a false isSuccess() result to the
        // failure branch.
        if (mViewModel.response?.isSuccess() == true) {
            mBinding.run {
                titleText.text = getString(R.string.share_increase_success)
                subtitleText.text = getString(R.string.share_result_tips)
                backIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@IncreaseResultActivity,
                        R.mipmap.ic_transfer_suc
                    )
                )
            }
        } else {
            mBinding.run {
                titleText.text = getString(R.string.share_increase_failure)
                subtitleText.text = getString(R.string.share_result_fail)
                backIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@IncreaseResultActivity,
                        R.mipmap.ic_transfer_error
                    )
                )
            }
        }
    }

    override fun initViewObservable() {
        mBinding.run {
            actionText.setOnClickListener(ActionClickRouter2(this@IncreaseResultActivity, 3))

            descLayout.setOnClickListener(ClickDispatcher4(this@IncreaseResultActivity, 4))
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

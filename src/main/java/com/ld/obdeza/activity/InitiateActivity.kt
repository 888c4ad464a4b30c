/*
 * Screen with a top-bar back button that finishes it and a click handler on its title text view,
 * built from InitiateBindingInflater. It loads no data and registers no observers.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import app.callbacks2.DeviceClickListener
import app.devicelist.AccountViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import ui.binding3.EditTopBarBinding

@Route(path = "/module_phone/initiate")
@Deprecated("无用")
class InitiateActivity :
    ViewBindingActivity<AccountViewModel, EditTopBarBinding>(InitiateBindingInflater) {

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            topBar.addLeftBackImageButton().setOnClickListener {
                finish()
            }

            // Inside run, this is the binding, so the listener receives the activity, the binding
            // and the integer 0.
            titleText.setOnClickListener(DeviceClickListener(this@InitiateActivity, this, 0))
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

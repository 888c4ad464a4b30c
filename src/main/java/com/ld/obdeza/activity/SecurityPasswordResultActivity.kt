/*
 * Shows the result screen after a security password is set. When the launching intent has
 * fromTransform set to true, it also offers a button that continues to the transform screen. The
 * top bar back button goes through onBackPressed, so it takes the same path as the system back
 * key.
 */
package com.ld.obdeza.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.obdeza.databinding.ActSecurityPasswordResultBinding
import app.devicelist.CloudPhoneViewModel

class SecurityPasswordResultActivity :
    ViewBindingActivity<CloudPhoneViewModel, ActSecurityPasswordResultBinding>(
        ActSecurityPasswordResultBinding::inflate
    ) {

    override fun initData() {
        intent.getBooleanExtra("fromTransform", false).apply {
            // 是否来自转换流程
            mBinding.tvToTransform.visibility = if (this) View.VISIBLE else View.GONE
        }
        mBinding.tvToTransform.setOnClickListener {
            startActivity(Intent().apply {
                // The target is named by a class name string, so renaming that activity is not
                // caught at compile time.
                setClassName(packageName, "com.ld.obdeza.activity.turn2new.Turn2NewActivity")
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.set_security_password))
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initViewObservable() {
        mBinding.topBar.addLeftBackImageButton()
            .setOnClickListener {
                onBackPressed()
            }
    }

    override fun isImmersive(): Boolean = true
}

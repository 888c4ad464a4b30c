package com.ld.welfare.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.click2.ClickDebounceUtils.disableBriefly
import com.ld.welfare.WelfareViewModel
import app.ui.HomeScreenBinding

class CheckInDelegate(context: FragmentActivity, val binding: HomeScreenBinding, val viewModel: WelfareViewModel) :
    DefaultLifecycleObserver, View.OnClickListener {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both views share one handler, so either tap gets the same guard.
        binding.iconOne.setOnClickListener { onClick(it) }
        binding.textFour.setOnClickListener { onClick(it) }
        viewModel.checkInData.observe(owner) { }
    }

    /**
     * Only an enabled view is briefly disabled, which ignores repeat taps while it is off.
     */
    override fun onClick(view: View) {
        if (view.isEnabled) {
            disableBriefly(view)
        }
    }
}

package com.ld.welfare.delegate

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.click2.ClickDebounceUtils.disableBriefly
import app.dispatch.ObserverDispatcher3
import app.listener.ClickListener
import com.ld.welfare.WelfareViewModel
import app.ui.HomeScreenBinding

class CheckInDelegate(context: FragmentActivity, val binding: HomeScreenBinding, val viewModel: WelfareViewModel) :
    DefaultLifecycleObserver, View.OnClickListener {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Both views share one handler, so either tap gets the same guard.
        binding.iconOne.setOnClickListener { onClick(it) }
        binding.textFour.setOnClickListener { onClick(it) }
        viewModel.receiveRewardState.observe(owner) { ObserverDispatcher3(this, 2).invoke(it) }
    }

    /**
     * Only an enabled view is briefly disabled and signs in (or shows the check-in popup), which
     * ignores repeat taps while it is off.
     */
    override fun onClick(view: View) {
        if (view.isEnabled) {
            disableBriefly(view)
            ClickListener(this, 3).onClick(view)
        }
    }
}

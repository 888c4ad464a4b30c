package com.ld.welfare.delegate

import android.view.View
import androidx.fragment.app.r_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import click.disableBriefly
import com.ld.welfare.WelfareViewModel
import app.ui.HomeScreenBinding

class CheckInDelegate(context: r_2, val binding: HomeScreenBinding, val viewModel: WelfareViewModel) :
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

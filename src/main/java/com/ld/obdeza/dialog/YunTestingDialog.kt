package com.ld.obdeza.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.DelegateCallback0
import app.callback.MiscActionFunction
import app.dispatch.ClickDispatcher4
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.obdeza.R

/**
 * Help for a cloud phone whose connection is poor: open a network speed test, contact support
 * ("yun-testing" entry) or close. Callers show it at most once per 500 ms via [lastShowTime].
 */
class YunTestingDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_yun_testing, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvSpeedTest)!!.setOnClickListener { MiscActionFunction(this, 8).invoke() }
        view.findViewById<View>(R.id.tvContact)!!.setOnClickListener { DelegateCallback0(it, 4).invoke() }
        view.findViewById<View>(R.id.tvClose)!!.setOnClickListener(ClickDispatcher4(this, 6))
    }

    companion object {
        /** When the dialog was last shown, for the callers' 500 ms guard. */
        @JvmField
        var lastShowTime: Long = 0L
    }
}

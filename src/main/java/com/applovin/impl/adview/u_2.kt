package com.applovin.impl.adview

import com.brireria.cloudphonenet.ui.activity.LoginActivity
import io.reactivex.functions.Consumer

/**
 * Event callback chosen by case: 8 is the login page's event 50 (the mobile login page was
 * closed), which drops the login page's loading dialog.
 */
class u_2(private val target: Any, private val case: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (case) {
            8 -> (target as LoginActivity).cancelLoadingDialog()
            else -> throw IllegalArgumentException("u_2: no case $case")
        }
    }
}

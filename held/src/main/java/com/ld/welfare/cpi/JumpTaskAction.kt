/*
 * Wraps an activity and gpUrl as a no-argument callback; each invocation passes both to m0.c.
 */
package com.ld.welfare.cpi

import androidx.core.app.ComponentActivity

import d.s.d.s.m0

/**
 * 启动跳转
 */
class JumpTaskAction(
    private val activity: ComponentActivity,
    private val gpUrl: String
) : () -> Unit {
    override fun invoke() {
        invokeJump()
    }

    /**
     * 启动页面跳转
     */
    private fun invokeJump() {
        m0.c(activity, gpUrl)
    }
}

/*
 * Stops real-time playback on a device and unbinds its render view on a ThreadUtils background
 * thread, logging failures instead of propagating them.
 */
package com.ld.obdeza.activity

import app.log.ServiceLocator

import com.blankj.utilcode.util.ThreadUtils
import com.ld.cloudsdk.Device

internal class DeviceTeardownTask(private val device: Device) : ThreadUtils.SimpleTask<Unit>() {
    override fun doInBackground() {
        try {
            // Order matters: if stopRealPlay throws, unbindRenderView is skipped.
            device.stopRealPlay()
            device.unbindRenderView()
        } catch (e: Exception) {
            ServiceLocator.logErrorMessage("device teardown fail: ${e.message}")
        }
    }

    override fun onFail(t: Throwable) {
        ServiceLocator.logErrorMessage("device teardown fail: ${t.message}")
    }

    override fun onSuccess(result: Unit) {}
}

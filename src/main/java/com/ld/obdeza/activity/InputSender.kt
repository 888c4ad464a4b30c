/*
 * Sends a function key to the device held by the activity's CloudPlayViewModel and reports through
 * its Boolean result whether the send succeeded. Each outcome is logged under the yun-input tag
 * with the event id and frame count.
 */
package com.ld.obdeza.activity

import app.devicelist.CloudPlayViewModel
import app.log.ServiceLocator

import com.ld.cloudsdk.entity.FunctionKey
import com.ld.obdeza.delegate.ObdeZaInputDispatcher

internal class InputSender(
    private val activity: ObdeZaControlActivity,
) : ObdeZaInputDispatcher.Sender {
    override fun dispatchFunctionKey(
        eventId: Long,
        functionKey: FunctionKey,
        inputType: String,
    ): Boolean {
        // The cast is unchecked: a view model of another type throws ClassCastException.
        val deviceRef = (activity.viewModel as CloudPlayViewModel).device
        val deviceCountValue =
            (activity.viewModel as CloudPlayViewModel).frameCount
        if (deviceRef == null) {
            ServiceLocator.logErrorWithTag(
                "yun-input",
                "sdk-drop event=$eventId type=$inputType reason=device-null device=$deviceCountValue",
            )
            return false
        }
        val returnCode = deviceRef.sendFunctionKey(functionKey)
        // Any non-zero return code counts as failure and is logged with its value; only 0 returns
        // true.
        if (returnCode != 0L) {
            ServiceLocator.logErrorWithTag(
                "yun-input",
                "sdk-failed event=$eventId type=$inputType device=$deviceCountValue ret=$returnCode",
            )
            return false
        }
        ServiceLocator.logBusinessWithTag(
            "yun-input",
            "sdk-send event=$eventId type=$inputType device=$deviceCountValue count=1 ret=0",
        )
        return true
    }
}

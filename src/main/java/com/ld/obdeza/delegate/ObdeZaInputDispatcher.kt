package com.ld.obdeza.delegate

import com.ld.cloudsdk.entity.FunctionKey

/**
 * Hands the cloud phone's function keys typed in the play screen's input field to a [Sender],
 * numbering each key event so the sender's log lines can be matched up. After [release] keys are
 * dropped.
 */
class ObdeZaInputDispatcher(sender: Sender) {

    /** Sends one function key to the device; true when it was delivered. */
    interface Sender {
        fun dispatchFunctionKey(eventId: Long, functionKey: FunctionKey, inputType: String): Boolean
    }

    private var sender: Sender? = sender

    private var eventId = 0L

    fun dispatch(functionKey: FunctionKey, inputType: String): Boolean {
        val target = sender ?: return false
        eventId++
        return target.dispatchFunctionKey(eventId, functionKey, inputType)
    }

    /** Drops the sender (the activity) so no key reaches the device after the screen closes. */
    fun release() {
        sender = null
    }
}

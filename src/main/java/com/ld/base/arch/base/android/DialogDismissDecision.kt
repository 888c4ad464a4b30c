/*
 * Chooses how to handle a dialog dismiss request from the host activity's state. Finishing or
 * destroyed wins and ignores the request; a missing or non-resumed activity defers it.
 */
package com.ld.base.arch.base.android

object DialogDismissDecision {

    enum class Action {
        DISMISS,
        DEFER,
        IGNORE,
    }

    fun decide(
        hasActivity: Boolean,
        isActivityFinishing: Boolean,
        isActivityDestroyed: Boolean,
        isResumed: Boolean,
    ): Action = when {
        isActivityFinishing || isActivityDestroyed -> Action.IGNORE
        !hasActivity -> Action.DEFER
        !isResumed -> Action.DEFER
        else -> Action.DISMISS
    }
}

/*
 * Carries a config and its error as a no-argument function; invoking it passes both to the
 * callback, which, unlike in AwardDoneAction, cannot be null.
 */
package com.ld.mediation.model

import com.ld.mediation.bean.AdConfig
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException

class ConfigDoneAction(
    private val callback: LDCallback<AdConfig>,
    private val config: AdConfig?,
    private val error: LDException?
) : () -> Unit {
    override fun invoke() {
        callback.done(config, error)
    }
}

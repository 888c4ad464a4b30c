/*
 * Reward outcome with status, prompt, balance and times.
 */
package com.ld.mediation.bean

import kotlin.jvm.Transient

/**
 *<pre>
 *     desc   :激励奖励结果返回
 *</pre>
 */
data class LDAwardResult(
    val applyStatus: Int,
    val prompt: String?,
    val balance: String?,
    val serialNumber: String?,
    val limitTime: Int?,
    val rewardTime: Int?,
) {
    /**
     * Backing field is transient, so transient-aware serializers skip it.
     */
    @Transient
    var requestId: String? = null
}

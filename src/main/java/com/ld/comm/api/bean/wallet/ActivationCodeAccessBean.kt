/*
 * Holds the activation-code entry visibility read from JSON. It holds two optional entries, plan
 * and manager, and each has a display flag that the two check methods read.
 */
package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName

data class ActivationCodeAccessBean(
    @SerializedName("active_code")
    val activeCode: ActiveCode? = null
) {
    /**
     * 判断激活码管理器入口是否展示，条件为 display == true
     */
    fun isManagerDisplay(): Boolean {
        // A null at any level (activeCode or manager) gives false, because null == true is false.
        return activeCode?.manager?.display == true
    }

    /**
     * 判断激活码推广入口是否展示，条件为 display == true
     */
    fun isPlanDisplay(): Boolean {
        return activeCode?.plan?.display == true
    }

    data class ActiveCode(
        @SerializedName("active_code_plan")
        val plan: Entry? = null,
        @SerializedName("active_code_manager")
        val manager: Entry? = null
    )

    /**
     * If the display key is missing, display keeps its default of false.
     */
    data class Entry(
        @SerializedName("display")
        val display: Boolean = false
    )
}

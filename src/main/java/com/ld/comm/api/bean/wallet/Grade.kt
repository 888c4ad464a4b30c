/*
 * Holds the nullable list of pay channels that a grade supports.
 */
package com.ld.comm.api.bean.wallet

import com.google.gson.annotations.SerializedName

data class Grade(
    @SerializedName("supportPayChannels") val supportPayChannels: List<PayChannel>?
)

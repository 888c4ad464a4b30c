package com.ld.welfare.delegate

import androidx.lifecycle.MutableLiveData

/**
 * Flag shared by the reward tab delegates: true while the CPI task SDK offers tasks to the user
 * (the CPI header action and the VIP renew entry show only then). Null until known.
 */
object CPISdkShared {
    private val shared = MutableLiveData<Boolean?>()

    @JvmStatic
    fun get(): MutableLiveData<Boolean?> = shared
}

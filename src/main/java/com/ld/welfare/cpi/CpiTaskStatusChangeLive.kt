/*
 * Each invocation returns a new empty MutableLiveData, never a shared instance.
 */
package com.ld.welfare.cpi

import androidx.lifecycle.MutableLiveData

import com.ld.welfare.bean.CpiBean

object CpiTaskStatusChangeLive : () -> MutableLiveData<CpiBean> {
    override fun invoke(): MutableLiveData<CpiBean> = MutableLiveData()
}

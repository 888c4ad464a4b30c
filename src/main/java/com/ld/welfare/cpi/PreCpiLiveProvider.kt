/*
 * Each call returns a new MutableLiveData for CpiBean lists, created with no initial value.
 */
package com.ld.welfare.cpi

import androidx.lifecycle.MutableLiveData
import com.ld.welfare.bean.CpiBean

internal object PreCpiLiveProvider : () -> MutableLiveData<List<CpiBean>> {
    override fun invoke(): MutableLiveData<List<CpiBean>> {
        return MutableLiveData()
    }
}

/*
 * Each call returns a new MutableLiveData that starts with an empty list of strings.
 */
package com.ld.welfare.cpi

import androidx.lifecycle.MutableLiveData

internal object ObserveTaskListLiveProvider : () -> MutableLiveData<List<String>> {
    override fun invoke(): MutableLiveData<List<String>> {
        return MutableLiveData(ArrayList())
    }
}

/*
 * Holds a single untyped API response in a mutable field, which callers set and read.
 */
package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.AbstractBaseRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.entity.ApiResponse

class IncreaseResultViewModel : BaseViewModel<AbstractBaseRepository>() {
    var response: ApiResponse<Any>? = null
}

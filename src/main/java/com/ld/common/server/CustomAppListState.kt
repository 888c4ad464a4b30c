package com.ld.common.server

import com.ld.common.bean.CustomAppBean

/**
 * State of the custom app list: loading while a fetch runs, the list once it arrives, or the
 * failure of a fetch that left nothing to show.
 */
sealed class CustomAppListState {
    object Loading : CustomAppListState()
    data class Error(val message: String, val code: Int) : CustomAppListState()
    data class Success(val list: List<CustomAppBean>) : CustomAppListState()
}

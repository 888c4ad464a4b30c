/*
 * Holds an invalidation status with an optional date.
 */
package com.ld.common.bean

data class LogoutBean(
    val invalidStatus: Int,
    val invalidDate: String?
) {
    fun isRequestLogout(): Boolean {
        // Only status 1 counts as a logout request.
        return invalidStatus == 1
    }
}

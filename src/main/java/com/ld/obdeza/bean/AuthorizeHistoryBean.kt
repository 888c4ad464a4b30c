/*
 * One authorization record: lender and borrower uids, device, granted hours, status and creation
 * time.
 */
package com.ld.obdeza.bean

import androidx.annotation.Keep

@Keep
data class AuthorizeHistoryBean(
    var borrower: String?,
    var borrowerUid: String,
    var control: Int?,
    var ctime: String,
    var deviceId: String,
    var hours: Int,
    var id: Long,
    var lenderUid: String,
    var status: Int
)

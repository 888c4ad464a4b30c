/*
 * Holds the fields of a send-email request; @Keep stops shrinking from renaming them.
 */
package com.ld.obdeza.api

import androidx.annotation.Keep

@Keep
data class SendEmailBody(
    var appId: String,
    var email: String,
    var sendType: String,
    var time: String,
    var sign: String
)

/*
 * Holds a report's integer status and its nullable prompt text as a value type.
 */
package com.ld.device.timer2

data class LDReportResult(
    val status: Int,
    val prompt: String?
)

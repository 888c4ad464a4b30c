package app.devicelist

/**
 * Ids for the command and for the HTTP call are kept as separate strings.
 */
data class SwitchResult(val type: SwitchType, val cmdIds: String, val httpIds: String)

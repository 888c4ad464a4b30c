/*
 * Pairs a SwitchState with two id strings.
 */
package app.devicelist

data class SwitchResult(val type: SwitchState, val cmdIds: String, val httpIds: String)

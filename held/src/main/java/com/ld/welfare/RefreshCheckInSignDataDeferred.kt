/*
 * Returns the check-in list fetched through apiOf as is, without unwrapping it.
 */
package com.ld.welfare

suspend  fun WelfareViewModel.refreshCheckInSignDataDeferred()
= apiOf().getCheckInList()

/*
 * Fetches the sign-in task status and returns its data, or 0 when data is null.
 */
package com.ld.welfare

suspend  fun WelfareViewModel.refreshCheckInSignDeferred()
= apiOf().getTaskStatus(action = WelfareType.SIGN_IN.type).data ?: 0

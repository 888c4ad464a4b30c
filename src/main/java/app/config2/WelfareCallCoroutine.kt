/*
 * Fetches the diamond balance through this view model's overseasApi and returns whatever
 * fetchDiamondBalance yields.
 */
package app.config2

import com.ld.welfare.WelfareApi

suspend fun WelfareViewModel.welfareCallCoroutine() = WelfareApi.WelfareApiCalls.fetchDiamondBalance(overseasApi)

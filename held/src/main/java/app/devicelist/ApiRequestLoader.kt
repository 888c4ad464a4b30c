/*
 * Runs a YunDevicesPageAction with the logged-in uid, token, queryText and pageIndex, and writes
 * the result to viewModel.actionResult, which becomes null when mModel is null.
 */
package app.devicelist

import app.phone.YunDevicesPageAction
import login.LoginManager2

internal class ApiRequestLoader(private val viewModel: GroupListViewModel8, private val queryText: String, private val pageIndex: Int) {

    suspend fun load() {
        viewModel.actionResult.value =
            viewModel.mModel?.let { it.executeHttp(block = YunDevicesPageAction(it, LoginManager2.getInstance().uid, LoginManager2.getInstance().token, queryText, pageIndex)) }
    }
}

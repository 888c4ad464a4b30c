/*
 * When invoked, deletes the account at the given list position. If the account's uid matches the
 * logged-in user, it shows a toast and logs out instead. Otherwise it removes the adapter row,
 * drops the bean from the view model's list, and asks the account manager service to delete it.
 */
package app.account.list

import app.log.ServiceLocator
import com.ld.common.bean.AccountState
import com.ld.common.server.IAccManagerServer
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import login.LoginManager2

class DeleteAccountAction(
    private val state: AccountState,
    private val activity: AccountManagerActivity,
    private val position: Int
) : () -> Unit {

    override operator fun invoke() {
        with(ServiceLocator) { logWithTag(null, "删除账号: "+ state.bean.uid ) }
        val isCurrentUser = state.bean.uid == LoginManager2.getInstance().getUid()
        if (isCurrentUser) {
            activity.showToastRes(R.string.str_current_user_logout)
            activity.logout()
        } else {
            activity.adapter.removeAt(position)
            with(activity.viewModel) {
                val removed = accountList.remove(state.bean)
                // If no equal bean was found, every entry with the same uid is removed instead.
                if (!removed) {
                    accountList.removeAll { item -> item.uid == state.bean.uid }
                }
            }
            ServiceLocator.getService(IAccManagerServer::class.java).deleteAccount(state.bean)
        }
    }
}

/*
 * Replaces the view model's account list with the accounts returned by the account manager
 * service. The query runs on the caller's dispatcher; the list update and the LiveData assignment
 * run on the main thread, which setting value requires.
 */
package app.account.list

import app.log.ServiceLocator
import com.ld.common.server.IAccManagerServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLocalAccountsAction(private val owner: AccountManagerViewModel) {

    suspend operator fun invoke() {
        val localAccounts = ServiceLocator.getService(IAccManagerServer::class.java).queryLocalAccount()

        withContext(Dispatchers.Main) {
            with(owner) {
                accountList.apply {
                    clear()
                    // A null result leaves the list empty.
                    localAccounts?.let { addAll(it) }
                }
                with(accountListLiveData) {
                    value = accountList
                }
            }
        }
    }
}

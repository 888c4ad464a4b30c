/*
 * Loads one page of the device list from owner.requestUrl using owner.pageSize and
 * owner.currentPage. It drops records that BusinessKit.isCardType101 accepts and publishes the
 * response to phoneListLiveData.
 */
package app.devicelist

import login.LoginManager2
import app.phone.PhoneListLambda
import app.util.BusinessKit

class FetchPhoneListCoroutine(private val owner: PhoneListViewModel) {
    suspend fun execute() {
        val tBaseResponse =
            owner.mModel?.let {
                it.executeHttp(
                    block = PhoneListLambda(
                        it,
                        owner.requestUrl,
                        LoginManager2.getInstance().uid,
                        LoginManager2.getInstance().token,
                        owner.pageSize,
                        owner.currentPage
                    )
                )
            }
        tBaseResponse?.data
        // The filtered list replaces records on the same response object; a null mModel or
        // response publishes null.
        owner.phoneListLiveData.value = tBaseResponse?.also {
            it.data?.records = it.data?.records?.filterNot {
                BusinessKit.isCardType101(it.cardType)
            }
        }
    }
}

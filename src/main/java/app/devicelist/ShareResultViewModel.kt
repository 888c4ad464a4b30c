/*
 * Holds the share-result screen's title, success text and failure text, each read from string
 * resources once when the view model is created.
 */
package app.devicelist

import app.coroutine.getStringFromRes
import app.phone.AccountRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.R

class ShareResultViewModel : BaseViewModel<AccountRepository>() {
    var shareResultTitle = getStringFromRes(R.string.auth_share_result)
    var shareSuccessText = getStringFromRes(R.string.auth_share_success)
    var shareFailedText = getStringFromRes(R.string.auth_share_failed)
}

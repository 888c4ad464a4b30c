/*
 * Stores shareType on the view model, then calls commitShare with the login uid and token; either
 * being null throws NullPointerException.
 */
package app.callback

import com.ld.welfare.WelfareApi
import com.ld.welfare.WelfareViewModel
import login.LoginManager2

@Suppress("NOTHING_TO_INLINE")
suspend inline fun WelfareViewModel.shareCommitter(shareType: Int) =
    run {
        this.shareType = shareType

        val uid = LoginManager2.getInstance().getUid()
        val token = LoginManager2.getInstance().getToken()
        (welfareApi.value as WelfareApi).commitShare(uid!!, token!!, shareType)
    }

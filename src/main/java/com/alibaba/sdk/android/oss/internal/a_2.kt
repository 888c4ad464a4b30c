package com.alibaba.sdk.android.oss.internal

import android.util.Log
import com.facebook.applinks.AppLinkData

/**
 * The login page's handler for Facebook's deferred app link: it logs the link's target, if any.
 */
class a_2 : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        Log.i("DeferredAppLink", "target: ${appLinkData?.targetUri}")
    }
}

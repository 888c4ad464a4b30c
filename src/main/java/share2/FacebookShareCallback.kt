/*
 * Passes the cancel, error and success outcomes of a Facebook share to an optional ShareCallback.
 * With a null callback each outcome is dropped, and the Sharer.Result is never passed on.
 */
package share2

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.ld.share.ShareCallback

class FacebookShareCallback(private val callback: ShareCallback?) :
    FacebookCallback<Sharer.Result> {
    override fun onCancel() {
        callback?.onCancel()
    }

    override fun onError(error: FacebookException) {
        callback?.onError(error)
    }

    override fun onSuccess(result: Sharer.Result) {
        callback?.onSuccess()
    }
}

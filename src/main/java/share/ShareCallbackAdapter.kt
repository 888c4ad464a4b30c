/*
 * Makes onCancel and onError final no-ops, so subclasses cannot override them.
 */
package share

import com.ld.share.ShareCallback

abstract class ShareCallbackAdapter : ShareCallback {
    final override fun onCancel() {
    }

    final override fun onError(error: Exception) {
    }
}

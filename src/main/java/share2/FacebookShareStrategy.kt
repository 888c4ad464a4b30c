/*
 * Shares shareUrl through Facebook's ShareDialog, shown over the current top activity, with msg
 * used as the hashtag. The outcome reaches the caller through a FacebookShareCallback registered
 * on a fresh CallbackManager.
 */
package share2

import android.net.Uri
import com.facebook.CallbackManager
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.ld.share.ShareCallback
import com.ld.share.strategy.ShareStrategy

class FacebookShareStrategy : ShareStrategy{
    override fun share(msg: String, shareUrl: String, callback: ShareCallback?) {
        // With no top activity the method returns early, so no dialog opens and the callback is
        // never called.
        val context = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return
        val dialog = ShareDialog(context)
        dialog.registerCallback(
            CallbackManager.Factory.create(),
            FacebookShareCallback(callback)
        )
        val content = ShareLinkContent.Builder()
            .setShareHashtag(ShareHashtag.Builder().setHashtag(msg).build())
            .setContentUrl(Uri.parse(shareUrl)).build()
        dialog.show(content)
    }
}

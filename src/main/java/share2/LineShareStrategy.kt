package share2

import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R as CommonR
import com.ld.share.ShareCallback
import com.ld.share.strategy.ShareStrategy

class LineShareStrategy: ShareStrategy{
    override fun share(msg: String, shareUrl: String, callback: ShareCallback?) {
        // Without a context nothing is shown and the callback is never called, here or on any
        // other path.
        val context = com.blankj.utilcode.util.ActivityUtils.getTopActivity() ?: return
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        // The message is percent-encoded together with the link before it goes into the query;
        // the link is appended after a space.
        intent.data =
            Uri.parse("https://line.me/R/msg/text/?${Uri.encode("$msg $shareUrl")}")
        // Falls back to a toast when no activity can open the view intent, rather than letting
        // startActivity throw.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showShort(CommonR.string.install_line)
        }
    }
}

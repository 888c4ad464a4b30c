package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.coroutine.getStringFromRes
import com.blankj.utilcode.util.ToastUtils

/**
 * 用系统浏览器打开链接，用于应用内网页打不开或链接要求外部打开的场合。
 */
object BrowserFallback {

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK; an empty url or a device
     * without any browser only shows a toast.
     */
    @JvmStatic
    fun open(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showShort(getStringFromRes(com.ld.common.R.string.no_browser_found))
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String?) = open(context, url)
}

/*
 * Adapts a two-argument callback to one of two activities, chosen by mode. Mode 0 casts the
 * activity to ObdeZaAuthorizeActivity, sends a share result through LauncherArouterHelper and
 * finishes the page. Any other mode casts it to WalletActivity and opens the given link in a
 * Custom Tab. If building or launching the tab throws, BrowserFallback opens the same url instead.
 */
package app.callbacks2

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.util.BrowserFallback
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ShareResultBean
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity
import app.log.ServiceLocator

/** Activity 层回调处理：mode 0=把分享结果回传后关闭授权页；其余=用 Chrome Custom Tabs 打开外部 link，失败时交给备用方式。 */
class ActivityCallbackHandler(
    val activity: ViewBindingActivity?,
    val mode: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val a = activity as ObdeZaAuthorizeActivity
                val code = p1 as Int?
                val message = p2 as String?
                val id = ObdeZaAuthorizeActivity.DEFAULT_FLAG
                // The message is taken from p2, and a null message becomes an empty string before
                // it is wrapped in ShareResultBean with -1.
                LauncherArouterHelper.launcherShareResult(ShareResultBean(-1, message ?: ""))
                a.finish()
            }
            else -> {
                val a = activity as WalletActivity
                val link = p1 as String
                p2 as String
                val id = WalletActivity.DEFAULT_FLAG
                // The parameter is appended as-is to the link text. The same url string is logged,
                // launched, and handed to the fallback.
                val url = "$link&clientSource=android"
                ServiceLocator.logDebug("应用外link:$url")
                try {
                    val customTabsIntent = CustomTabsIntent.Builder()
                    customTabsIntent.b(2)
                    val intent = customTabsIntent.build()
                    intent.launchUrl(a, Uri.parse(url))
                } catch (e: Exception) {
                    // Any exception from the builder or from launchUrl ends up here, so the page
                    // still gets a second way to open the url.
                    BrowserFallback.open(a, url)
                }
            }
        }
    }
}

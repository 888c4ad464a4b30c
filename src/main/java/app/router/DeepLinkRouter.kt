/*
 * Routes a deep-link intent to a screen by matching the URI's encoded path. It covers article
 * details, recall, renew, main tab switching, welfare exchange and the yearly web activity, and
 * sends any other path to ARouter as-is. Main tab switching and the web activity run on the UI
 * thread after a random 200–300 ms delay. Because of that delay, each of those helpers checks
 * again that the activity is still alive. After a URI is handled, the stored ARouter URI is
 * cleared, except when the recall branch returns early.
 */
package app.router

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import app.route.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import android.net.Uri
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IApiServer
import com.ld.common.server.IConfigServer
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import app.log.ServiceLocator
import kotlin.random.Random

/**
 * Router service.
 * 系统Router
 */
class DeepLinkRouter(val activity: MainActivity) {

    fun handleIntent(vp: ViewPager2, bar: LightBottomBar, intent: Intent? = null) {

        // Falls back to the activity's own launch intent when no intent is passed.
        val mIntent = intent ?: activity.intent
        ServiceLocator.logWithTag("router", "intent:${mIntent?.data}")
        if (mIntent != null) {
            val uri = mIntent.data
            if (uri != null) {
                // Only the encoded path is matched, so the scheme and host do not affect which
                // branch runs.
                when (uri.encodedPath) {
                    "/module_discovery/article_details" -> {
                        ServiceLocator.logWithTag("router", "article")
                        val pathValues = uri.getQueryParameter("id")   //获得id

                        // Filter
                        val id2 = (pathValues ?: "").toIntOrNull()
                        // The article opens only when the id query parameter parses as an Int. A
                        // missing or non-numeric id skips the launch silently.
                        if (id2 != null) {
                            val id = id2!!

                            // data
                            val fromTab = uri.getQueryParameter("name") ?: "BrireRia"
                            // Missing query values get defaults: the name becomes "BrireRia", the
                            // title becomes an empty string and the time becomes the current time
                            // string from TimeUtils.
                            val title = uri.getQueryParameter("title") ?: ""
                            val time = uri.getQueryParameter("time") ?: TimeUtils.getNowString()

                            // jump to article
                            LauncherArouterHelper.launcherArticleDetails(id, fromTab, title, time)
                        }
                    }
                    "/module_main/recall" -> {
                        ServiceLocator.logWithTag("router", "recall")
                        // The local recall view is shown only when no buy-recall record exists,
                        // and only then is the URI saved and the recall screen launched.
                        val hasBuyPhone = ServiceLocator.getService(IConfigServer::class.java).existBuyRecallRecord()
                        ServiceLocator.getService(IConfigServer::class.java).notifyShowLocalRecallView(hasBuyPhone.not())
                        if (hasBuyPhone.not()) {
                            ServiceLocator.getService(IConfigServer::class.java).saveRecallUri(uri)
                            LauncherArouterHelper.launchRecall()
                        } else {
                            // This return skips the clearARouterUri call at the end, so the stored
                            // URI is left in place.
                            return
                        }
                    }
                    "/module_phone/renew" -> {
                        // Query parameters on the renew link are ignored, and the link always
                        // opens the area selection route.
                        RouteNavigator.navigate("/module_phone/select_with_area")
                    }
                    "/module_main/main" -> {
                        ServiceLocator.logWithTag("router", "main")
                        // Kotlin's inclusive range means the delay is any whole number of
                        // milliseconds from 200 to 300.
                        ThreadUtils.runOnUiThreadDelayed({ switchMainTab(uri, vp, bar) }, (200..300).random(Random).toLong())
                    }
                    "/welfare_exchange" -> {
                        ServiceLocator.logWithTag("router", "welfare")
                        ARouter.getInstance().build("/module_welfare/exchange").navigation()
                    }
                    "/module_webactive/active" -> {
                        val action = uri.getQueryParameter("action") ?: ""
                        val title = uri.getQueryParameter("title")
                        // Only the actYear action does anything. Any other action falls through
                        // and only clears the stored URI.
                        when (action) {
                            "actYear" -> {
                                ThreadUtils.runOnUiThreadDelayed({ openYearActive(title) }, (200..300).random(Random).toLong())
                            }
                        }
                    }
                    else -> {
                        ServiceLocator.logWithTag("router", "other")
                        ARouter.getInstance().build(uri).navigation()
                    }
                }
                // Runs after every branch except the recall early return.
                ServiceLocator.getService(IConfigServer::class.java).clearARouterUri(false)
            }
        }
    }

    /**
     * 首页 tab 切换：uri 的 item 参数是页面序号（0 首页 … 3 我的）；缺失、非数字或超出页面数时不切换。
     */
    private fun switchMainTab(uri: Uri, vp: ViewPager2, bar: LightBottomBar) {
        if (activity.isFinishing || activity.isDestroyed) return
        val index = uri.getQueryParameter("item")?.toIntOrNull() ?: return
        val count = vp.adapter?.itemCount ?: 0
        val tabs = LightBottomBar.Tab.entries
        // The index must fit both the pager's page count and the bar's tab count. For example, 4
        // pages and 4 tabs allow 0 to 3. A pager without an adapter has a count of 0, so no switch
        // happens.
        if (index in 0 until minOf(count, tabs.size)) {
            ServiceLocator.logWithTag("router", "main switch tab:$index")
            // The bar tells its tab listener, which moves the pager.
            bar.switchTab(tabs[index], true)
        }
    }

    /**
     * 年度活动页（action=actYear）：在网页中打开，标题取 uri 的 title 参数。
     */
    private fun openYearActive(title: String?) {
        if (activity.isFinishing || activity.isDestroyed) return
        // The action name is appended directly to the web base URL with no separator added.
        val url = ServiceLocator.getService(IApiServer::class.java).getWebUrl() + "actYear"
        ServiceLocator.logWithTag("router", "active actYear:$url")
        LauncherArouterHelper.launchWeb(title ?: "", url)
    }
}

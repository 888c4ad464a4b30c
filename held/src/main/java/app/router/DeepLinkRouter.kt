package app.router

import android.content.Intent
import androidx.constraintlayout.helper.widget.a_2
import androidx.viewpager2.widget.ViewPager2
import app.route.RouteNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.applovin.impl.nv
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.g0_2
import com.ld.common.arouter.LauncherArouterHelper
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

        val mIntent = intent ?: activity.intent
        ServiceLocator.logWithTag("router", "intent:${mIntent?.data}")
        if (mIntent != null) {
            val uri = mIntent.data
            if (uri != null) {
                when (uri.encodedPath) {
                    "/module_discovery/article_details" -> {
                        ServiceLocator.logWithTag("router", "article")
                        val pathValues = uri.getQueryParameter("id")   //获得id

                        // Filter
                        val id2 = (pathValues ?: "").toIntOrNull()
                        if (id2 != null) {
                            val id = id2!!

                            // data
                            val fromTab = uri.getQueryParameter("name") ?: "BrireRia"
                            val title = uri.getQueryParameter("title") ?: ""
                            val time = uri.getQueryParameter("time") ?: g0_2.a()

                            // jump to article
                            LauncherArouterHelper.launcherArticleDetails(id, fromTab, title, time)
                        }
                    }
                    "/module_main/recall" -> {
                        ServiceLocator.logWithTag("router", "recall")
                        val hasBuyPhone = ServiceLocator.getService(IConfigServer::class.java).existBuyRecallRecord()
                        ServiceLocator.getService(IConfigServer::class.java).notifyShowLocalRecallView(hasBuyPhone.not())
                        if (hasBuyPhone.not()) {
                            ServiceLocator.getService(IConfigServer::class.java).saveRecallUri(uri)
                            LauncherArouterHelper.launchRecall()
                        } else {
                            return
                        }
                    }
                    "/module_phone/renew" -> {
                        RouteNavigator.navigate("/module_phone/select_with_area")
                    }
                    "/module_main/main" -> {
                        ServiceLocator.logWithTag("router", "main")
                        ThreadUtils.runOnUiThreadDelayed(nv(this, uri, vp, bar), (200..300).random(Random).toLong())
                    }
                    "/welfare_exchange" -> {
                        ServiceLocator.logWithTag("router", "welfare")
                        ARouter.getInstance().build("/module_welfare/exchange").navigation()
                    }
                    "/module_webactive/active" -> {
                        val action = uri.getQueryParameter("action") ?: ""
                        val title = uri.getQueryParameter("title")
                        when (action) {
                            "actYear" -> {
                                ThreadUtils.runOnUiThreadDelayed(a_2(6, title, this), (200..300).random(Random).toLong())
                            }
                        }
                    }
                    else -> {
                        ServiceLocator.logWithTag("router", "other")
                        ARouter.getInstance().build(uri).navigation()
                    }
                }
                ServiceLocator.getService(IConfigServer::class.java).clearARouterUri(false)
            }
        }
    }
}
